/*
 * Value holder for one history tab's state: a single flag for whether the no-history view is
 * shown. Equality and hashing follow that flag alone.
 */
package app.history;

import app.camera.support.StringBuilders;

public final class HistoryTabState {
   public final boolean showNoHistory;

   public HistoryTabState(boolean showNoHistory) {
      this.showNoHistory = showNoHistory;
   }

   @Override
   public String toString() {
      return StringBuilders.create("HistoryTabState(showNoHistory=").append(this.showNoHistory).append(')').toString();
   }

   @Override
   public int hashCode() {
      // The hash is 1 when showNoHistory is set and 0 otherwise; the reassignment in between
      // leaves the value unchanged.
      boolean noHistory = this.showNoHistory;
      if (noHistory) {
         noHistory = true;
      }

      return noHistory ? 1 : 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HistoryTabState)) {
         return false;
      } else {
         HistoryTabState state = (HistoryTabState)other;
         if (this.showNoHistory != state.showNoHistory) {
            return false;
         } else {
            return true;
         }
      }
   }
}
