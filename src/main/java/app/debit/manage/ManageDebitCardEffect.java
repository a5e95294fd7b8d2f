/*
 * Effects the manage-debit-card screen emits through ManageDebitCardViewModel2.effectFlow:
 * CopyTextToClipboard carries a label and a text, ShowHelpIconText a single text. Each is a value
 * type whose equals, hashCode and toString cover every field, so two effects with equal strings
 * compare equal.
 */
package app.debit.manage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ManageDebitCardEffect
{
	public ManageDebitCardEffect()
	{
	}
	
	/**
	 * Marker constructor that the subclasses call with null; the argument is ignored.
	 */
	public ManageDebitCardEffect(DefaultConstructorMarker marker)
	{
	}
	
	public static final class CopyTextToClipboard
			extends ManageDebitCardEffect
	{
		public final String label;
		
		public final String text;
		
		public CopyTextToClipboard(String label, String text)
		{
			super(null);
			this.label = label;
			this.text = text;
		}
		
		public boolean equals(Object other)
		{
			if (this == other) {
				return true;
			}
			if (!(other instanceof CopyTextToClipboard)) {
				return false;
			}
			final CopyTextToClipboard that = (CopyTextToClipboard) other;
			if (!Intrinsics.areEqual(label, that.label)) {
				return false;
			}
			if (!Intrinsics.areEqual(text, that.text)) {
				return false;
			}
			return true;
		}
		
		public int hashCode()
		{
			// Calls hashCode on both fields, so a null label or text throws NullPointerException
			// here, while equals compares them null-safely through Intrinsics.areEqual.
			int result = label.hashCode();
			// Example: label "a" (hash 97) and text "b" (hash 98) give 97 * 31 + 98 = 3105.
			result = result * 31 + text.hashCode();
			return result;
		}
		
		public String toString()
		{
			StringBuilder result = new StringBuilder();
			result.append("CopyTextToClipboard");
			result.append('(');
			result.append("label=");
			result.append(label);
			result.append(", ");
			result.append("text=");
			result.append(text);
			result.append(')');
			return result.toString();
		}
	}
	
	public static final class ShowHelpIconText
			extends ManageDebitCardEffect
	{
		public final String text;
		
		public ShowHelpIconText(String text)
		{
			super(null);
			this.text = text;
		}
		
		public boolean equals(Object other)
		{
			if (this == other) {
				return true;
			}
			if (!(other instanceof ShowHelpIconText)) {
				return false;
			}
			final ShowHelpIconText that = (ShowHelpIconText) other;
			if (!Intrinsics.areEqual(text, that.text)) {
				return false;
			}
			return true;
		}
		
		public int hashCode()
		{
			// Same null rule as CopyTextToClipboard: a null text throws here but not in equals.
			return text.hashCode();
		}
		
		public String toString()
		{
			StringBuilder result = new StringBuilder();
			result.append("ShowHelpIconText");
			result.append('(');
			result.append("text=");
			result.append(text);
			result.append(')');
			return result.toString();
		}
	}
}
