/*
 * Holds a single ConstraintLayout found through one tagged slot, with no id table. invalidateAll
 * sets bit 1 of mDirtyFlags and schedules a pass through requestRebind. executeBindings swaps the
 * flags for zero inside the lock and acts only when bit 1 was set. Repeated invalidations before a
 * pass therefore collapse into one applyInsets call.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;

import com.ralrotec.R;

/**
 * Binds one root ConstraintLayout and applies applyInsets to it once per invalidation. There are
 * no variables or observed fields.
 */
public class SingleRootBinding extends ViewBindingBase {

   public final ConstraintLayout rootLayout;
   public long mDirtyFlags = -1L;


   public SingleRootBinding(DataBindingComponent bindingComponent, View root) {
      // With a size of 1 and null include and id tables, only the root view lands in bindings[0].
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
   }

   private SingleRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      // Lets the binding be found later from the root view through the R.id.dataBinding tag.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      if((dirtyFlags & 1L) != 0L) {
         // Only the fifth flag is set, the same pattern ActionDialogBinding uses on its inner
         // layout.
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
