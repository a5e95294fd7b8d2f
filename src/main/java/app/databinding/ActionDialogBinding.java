/*
 * Binds the action dialog layout: the constructor maps eleven view slots by tag and id, hands
 * slots 2 to 10 to ButtonsBinding in that class's parameter order and keeps the inner layout of
 * slot 1 as rootLayout. mDirtyFlags is the only state the methods share. invalidateAll sets bit 1
 * and requests a rebind, and executeBindings takes and clears the bits under the lock. When bit 1
 * was set, executeBindings calls AppUtils.applyInsets once on rootLayout. With no variables or
 * observed fields, only an invalidation leads to that call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;

import com.ralrotec.R;

public class ActionDialogBinding extends ButtonsBinding {

   /**
    * Maps each view id to its slot in the bindings array and is filled in the static block; slots
    * 0 and 1 have no entry.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   /**
    * Starts at -1 but becomes 1 when the constructor calls invalidateAll, before any binding pass
    * can read it.
    */
   public long mDirtyFlags = -1L;


   public ActionDialogBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
   }

   private ActionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots go in ButtonsBinding's parameter order, not slot order: additionalPrimaryButton
      // (slot 6) comes first and subTitle (slot 2) last. Each cast must match the view type in its
      // slot, or construction throws ClassCastException.
      super(bindingComponent, root, 0, (AppCompatButton)bindings[6], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[10], (AppCompatButton)bindings[5], (AppCompatButton)bindings[7], (ProgressBar)bindings[9], (AppCompatButton)bindings[8], (TextView)bindings[2]);
      ((ConstraintLayout)bindings[0]).setTag(null);
      // The outer root in slot 0 only has its tag cleared. The field and applyInsets use the inner
      // layout in slot 1, which has no id entry and is found by tag.
      this.rootLayout = (ConstraintLayout)bindings[1];
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Reading and clearing in one locked block means an invalidateAll that arrives during the
         // pass sets the bit again for a later pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      if((dirtyFlags & 1L) != 0L) {
         // Only the fifth flag is true, and the call runs once per invalidation rather than on
         // every pass.
         AppUtils.applyInsets(this.rootLayout, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   static {
      sViewsWithIds.put(R.id.subTitle, 2);
      sViewsWithIds.put(R.id.description, 3);
      sViewsWithIds.put(R.id.incorrectEmail, 4);
      sViewsWithIds.put(R.id.optionalButton, 5);
      sViewsWithIds.put(R.id.additionalPrimaryButton, 6);
      sViewsWithIds.put(R.id.primaryButton, 7);
      sViewsWithIds.put(R.id.secondaryButton, 8);
      sViewsWithIds.put(R.id.progressBar, 9);
      sViewsWithIds.put(R.id.noContentTextView, 10);
   }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
