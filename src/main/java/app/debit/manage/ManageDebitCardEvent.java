/*
 * Events with no data that are passed to ManageDebitCardViewModel2.handleEvent. Each subclass
 * exposes a shared instance, and none overrides equals, so two events match only by identity;
 * comparisons hold only when callers use instance rather than new.
 */
package app.debit.manage;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ManageDebitCardEvent
{
	/**
	 * The only constructor; its marker argument is ignored and every subclass passes null.
	 */
	public ManageDebitCardEvent(DefaultConstructorMarker marker)
	{
	}
	
	public static final class Load
			extends ManageDebitCardEvent
	{
		/**
		 * Shared singleton; the public constructor still allows other objects, which are not equal
		 * to this one because equality is by identity.
		 */
		public static final Load instance = new Load();
		
		public Load()
		{
			super(null);
		}
	}
	
	public static final class Retry
			extends ManageDebitCardEvent
	{
		public static final Retry instance = new Retry();
		
		public Retry()
		{
			super(null);
		}
	}
	
	public static final class Back
			extends ManageDebitCardEvent
	{
		public static final Back instance = new Back();
		
		public Back()
		{
			super(null);
		}
	}
	
	public static final class Dismiss
			extends ManageDebitCardEvent
	{
		public static final Dismiss instance = new Dismiss();
		
		public Dismiss()
		{
			super(null);
		}
	}
	
	public static final class Confirm
			extends ManageDebitCardEvent
	{
		public static final Confirm instance = new Confirm();
		
		public Confirm()
		{
			super(null);
		}
	}
	
	public static final class Cancel
			extends ManageDebitCardEvent
	{
		public static final Cancel instance = new Cancel();
		
		public Cancel()
		{
			super(null);
		}
	}
	
	public static final class Submit
			extends ManageDebitCardEvent
	{
		public static final Submit instance = new Submit();
		
		public Submit()
		{
			super(null);
		}
	}
	
	public static final class Close
			extends ManageDebitCardEvent
	{
		public static final Close instance = new Close();
		
		public Close()
		{
			super(null);
		}
	}
	
	public static final class Refresh
			extends ManageDebitCardEvent
	{
		public static final Refresh instance = new Refresh();
		
		public Refresh()
		{
			super(null);
		}
	}
	
	public static final class Update2
			extends ManageDebitCardEvent
	{
		public static final Update2 instance = new Update2();
		
		public Update2()
		{
			super(null);
		}
	}
}
