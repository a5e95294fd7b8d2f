/*
 * Models what the manage-debit-card screen shows: Loading, or ShowState pairing an
 * AccountInfoState with a beta-content flag. AccountInfoState is either Show, holding routing and
 * account numbers, or ErrorState, holding a UserError. The data classes are value types whose
 * equals and hashCode cover every field, so a StateFlow holding them treats an equal new state as
 * unchanged.
 */
package app.debit.manage;

import com.ralrotec.ui.error.UserError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ManageDebitCardState
{
	public ManageDebitCardState()
	{
	}
	
	public ManageDebitCardState(DefaultConstructorMarker marker)
	{
	}
	
	/**
	 * Does not extend ManageDebitCardState, so it cannot be emitted as a screen state by itself;
	 * ShowState carries it.
	 */
	public static abstract class AccountInfoState
	{
		public AccountInfoState()
		{
		}
		
		public AccountInfoState(DefaultConstructorMarker marker)
		{
		}
		
		public static final class Show
				extends AccountInfoState
		{
			public final String routingNumber;
			
			public final String accountNumber;
			
			public Show(String routingNumber, String accountNumber)
			{
				super(null);
				this.routingNumber = routingNumber;
				this.accountNumber = accountNumber;
			}
			
			public boolean equals(Object other)
			{
				if (this == other) {
					return true;
				}
				if (!(other instanceof Show)) {
					return false;
				}
				final Show that = (Show) other;
				if (!Intrinsics.areEqual(routingNumber, that.routingNumber)) {
					return false;
				}
				if (!Intrinsics.areEqual(accountNumber, that.accountNumber)) {
					return false;
				}
				return true;
			}
			
			public int hashCode()
			{
				// A null routingNumber or accountNumber throws here, while equals compares them
				// null-safely.
				int result = routingNumber.hashCode();
				result = result * 31 + accountNumber.hashCode();
				return result;
			}
			
			public String toString()
			{
				StringBuilder result = new StringBuilder();
				// Prints with the prefix Show, as ShowState.toString does, so log lines tell the
				// two apart only by their field names.
				result.append("Show");
				result.append('(');
				result.append("routingNumber=");
				result.append(routingNumber);
				result.append(", ");
				result.append("accountNumber=");
				result.append(accountNumber);
				result.append(')');
				return result.toString();
			}
		}
		
		public static final class ErrorState
				extends AccountInfoState
		{
			public final UserError error;
			
			public ErrorState(UserError error)
			{
				super(null);
				this.error = error;
			}
			
			public boolean equals(Object other)
			{
				if (this == other) {
					return true;
				}
				if (!(other instanceof ErrorState)) {
					return false;
				}
				final ErrorState that = (ErrorState) other;
				if (!Intrinsics.areEqual(error, that.error)) {
					return false;
				}
				return true;
			}
			
			public int hashCode()
			{
				// A null error throws NullPointerException here but not in equals.
				return error.hashCode();
			}
			
			public String toString()
			{
				StringBuilder result = new StringBuilder();
				// Prints as Error(...) although the class is ErrorState.
				result.append("Error");
				result.append('(');
				result.append("error=");
				result.append(error);
				result.append(')');
				return result.toString();
			}
		}
	}
	
	public static final class ShowState
			extends ManageDebitCardState
	{
		/**
		 * Not checked for null at construction; hashCode calls accountInfoState.hashCode, so a
		 * null value fails there.
		 */
		public final ManageDebitCardState.AccountInfoState accountInfoState;
		
		public final boolean showBetaContent;
		
		public ShowState(
				ManageDebitCardState.AccountInfoState accountInfoState,
				boolean showBetaContent)
		{
			super(null);
			this.accountInfoState = accountInfoState;
			this.showBetaContent = showBetaContent;
		}
		
		public boolean equals(Object other)
		{
			if (this == other) {
				return true;
			}
			if (!(other instanceof ShowState)) {
				return false;
			}
			final ShowState that = (ShowState) other;
			if (!Intrinsics.areEqual(accountInfoState, that.accountInfoState)) {
				return false;
			}
			if (showBetaContent != that.showBetaContent) {
				return false;
			}
			return true;
		}
		
		public int hashCode()
		{
			int result = accountInfoState.hashCode();
			// The flag adds 1 or 0: with an accountInfoState hash h, the result is 31 * h + 1 when
			// beta content is shown and 31 * h when it is not.
			result = result * 31 + (showBetaContent ? 1 : 0);
			return result;
		}
		
		public String toString()
		{
			StringBuilder result = new StringBuilder();
			result.append("Show");
			result.append('(');
			result.append("accountInfoState=");
			result.append(accountInfoState);
			result.append(", ");
			result.append("showBetaContent=");
			result.append(showBetaContent);
			result.append(')');
			return result.toString();
		}
	}
	
	public static final class Loading
			extends ManageDebitCardState
	{
		/**
		 * Loading has no fields and no equals override, so two Loading objects are equal only if
		 * they are the same object; use instance.
		 */
		public static final Loading instance = new Loading();
		
		public Loading()
		{
			super(null);
		}
	}
}
