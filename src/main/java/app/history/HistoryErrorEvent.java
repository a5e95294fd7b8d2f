/*
 * Event type for the history screen with a single case, ShowError, which carries a UserError; its
 * string form, equality and hash depend only on that error.
 */
package app.history;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.error.UserError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HistoryErrorEvent {
   /**
    * The only constructor takes a DefaultConstructorMarker, which ShowError passes as null, so
    * every subclass goes through it.
    */
   public HistoryErrorEvent(DefaultConstructorMarker marker) {
   }

   public static final class ShowError extends HistoryErrorEvent {
      public final UserError error;

      public ShowError(UserError error) {
         super((DefaultConstructorMarker)null);
         this.error = error;
      }

      @Override
      public String toString() {
         return StringBuilders.create("ShowError(error=").append(this.error).append(')').toString();
      }

      @Override
      public int hashCode() {
         // The error is hashed without a null check, so a ShowError built with a null error throws
         // here even though equals accepts a null through Intrinsics.areEqual.
         return this.error.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ShowError)) {
            return false;
         } else {
            ShowError event = (ShowError)other;
            if (!Intrinsics.areEqual(this.error, event.error)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }
}
