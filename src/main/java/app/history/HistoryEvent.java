/*
 * Event type sent into the history view model, with one case, LoadData, carrying the HistoryScreen
 * to load. Two LoadData events are equal when their screens are equal, and the string form shows
 * the screen.
 */
package app.history;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.history.main.HistoryScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HistoryEvent {
   public HistoryEvent() {
   }

   /**
    * The marker overload only delegates to the no-argument constructor; LoadData passes null for
    * it.
    */
   public HistoryEvent(DefaultConstructorMarker marker) {
      this();
   }

   public static final class LoadData extends HistoryEvent {
     public final HistoryScreen historyScreen;

      public LoadData(HistoryScreen historyScreen) {
         super((DefaultConstructorMarker)null);
         this.historyScreen = historyScreen;
      }

      @Override
      public String toString() {
         return StringBuilders.create("LoadData(historyScreen=").append(this.historyScreen).append(')').toString();
      }

      @Override
      public int hashCode() {
         // A null historyScreen hashes to 0, and Intrinsics.areEqual treats two null screens as
         // equal, so LoadData(null) events match each other.
         HistoryScreen screen = this.historyScreen;
         return screen != null ? screen.hashCode() : 0;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof LoadData)) {
            return false;
         } else {
            LoadData event = (LoadData)other;
            if (!Intrinsics.areEqual(this.historyScreen, event.historyScreen)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }
}
