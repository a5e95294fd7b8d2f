/*
 * Events for a single history item. Close, Dismiss and Retry carry no data, and each has one
 * shared INSTANCE. ItemSelected carries the selected item's id and compares and hashes by that id.
 * The three data-free cases do not override equals, so they compare by identity.
 */
package app.history;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HistoryItemEvent {
   public HistoryItemEvent(DefaultConstructorMarker marker) {
   }

   public static final class Close extends HistoryItemEvent {
      /**
       * Built in the static block when the class is first loaded; a freshly constructed Close is
       * not equal to this instance.
       */
      public static final Close INSTANCE;

      public Close() {
         super((DefaultConstructorMarker)null);
      }

      static {
         Close instance = new Close();
         INSTANCE = instance;
      }
   }

   public static final class Dismiss extends HistoryItemEvent {
      public static final Dismiss INSTANCE;

      public Dismiss() {
         super((DefaultConstructorMarker)null);
      }

      static {
         Dismiss instance = new Dismiss();
         INSTANCE = instance;
      }
   }

   public static final class Retry extends HistoryItemEvent {
      public static final Retry INSTANCE;

      public Retry() {
         super((DefaultConstructorMarker)null);
      }

      static {
         Retry instance = new Retry();
         INSTANCE = instance;
      }
   }

   public static final class ItemSelected extends HistoryItemEvent {
      public final String itemId;

      public ItemSelected(String itemId) {
         super((DefaultConstructorMarker)null);
         this.itemId = itemId;
      }

      @Override
      public String toString() {
         return StringBuilders.create("ItemSelected(itemId=").append(this.itemId).append(')').toString();
      }

      @Override
      public int hashCode() {
         // itemId is hashed without a null check, so a null id throws here even though equals
         // handles null through Intrinsics.areEqual.
         return this.itemId.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ItemSelected)) {
            return false;
         } else {
            ItemSelected event = (ItemSelected)other;
            if (!Intrinsics.areEqual(this.itemId, event.itemId)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }
}
