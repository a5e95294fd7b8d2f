/*
 * States the history screen can be in: the shared HistoryStateInitial instance, HistoryStateShow,
 * and the field-less HistoryStateError. HistoryStateShow records whether the debit card tab is
 * shown and which tab to select first, and equals another HistoryStateShow when both fields match.
 * HistoryStateError instances are all equal to each other and all hash to 0.
 */
package app.history;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.history.main.HistoryTabs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HistoryState {
   public HistoryState() {
   }

   public HistoryState(DefaultConstructorMarker marker) {
      this();
   }

   public static final class HistoryStateShow extends HistoryState {
      public final boolean showDebitTab;
      public final HistoryTabs initialTabToSelect;

      public HistoryStateShow(boolean showDebitTab, HistoryTabs initialTabToSelect) {
         super((DefaultConstructorMarker)null);
         this.showDebitTab = showDebitTab;
         this.initialTabToSelect = initialTabToSelect;
      }

      @Override
      public String toString() {
         return StringBuilders.create("Show(showDebitTab=").append(this.showDebitTab).append(", initialTabToSelect=").append(this.initialTabToSelect).append(')').toString();
      }

      @Override
      public int hashCode() {
         // The hash is 31 times the flag (0 or 1) plus the tab's hash, with 0 for a null tab; for
         // example, a set flag and a null tab give 31.
         int result = this.showDebitTab ? 1 : 0;

         HistoryTabs tab = this.initialTabToSelect;
         int tabHash = tab != null ? tab.hashCode() : 0;
         return result * 31 + tabHash;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof HistoryStateShow)) {
            return false;
         } else {
            HistoryStateShow state = (HistoryStateShow)other;
            if (this.showDebitTab != state.showDebitTab) {
               return false;
            } else {
               // Tabs are compared by reference here, not through Intrinsics.areEqual.
               return this.initialTabToSelect == state.initialTabToSelect;
            }
         }
      }
   }

   // The error carried by this state is always null, so it holds no field.
   public static final class HistoryStateError extends HistoryState {

      @Override
      public String toString() {
         return "Error(userError=null)";
      }

      @Override
      public int hashCode() {
         return 0;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof HistoryStateError)) {
            return false;
         } else {
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   public static final class HistoryStateInitial extends HistoryState {
      /**
       * Built once in the static block; with no equals override, only this instance is equal to
       * itself.
       */
      public static final HistoryStateInitial INSTANCE;

      public HistoryStateInitial() {
         super((DefaultConstructorMarker)null);
      }

      static {
         HistoryStateInitial instance = new HistoryStateInitial();
         INSTANCE = instance;
      }
   }
}
