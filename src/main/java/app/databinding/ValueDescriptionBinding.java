/*
 * Binds a two-text row, a value and a short description under a root ConstraintLayout, through
 * TwoTextBinding. invalidateAll sets the dirty flag and executeBindings clears it without touching
 * any views, so a binding pass has no visible effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

public class ValueDescriptionBinding extends TwoTextBinding {

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   public long mDirtyFlags = -1L;

   public ValueDescriptionBinding(DataBindingComponent bindingComponent, View root) {
      // Three slots: 0 is the tagged root, 1 is valueTv and 2 is shortDescriptionTv from the id
      // table.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
   }

   private ValueDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass receives the description (slot 2) before the value (slot 1). Both are
      // TextView, so swapping them would put each text in the other's field without any error.
      super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (TextView)bindings[2], (TextView)bindings[1]);
      this.mRootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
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
      sViewsWithIds.put(R.id.valueTv, 1);
      sViewsWithIds.put(R.id.shortDescriptionTv, 2);
   }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
