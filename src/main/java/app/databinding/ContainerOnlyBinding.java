/*
 * Binds a layout whose only bound view is its root, which is passed to RootOnlyBinding.
 * executeBindings clears the dirty bit set by invalidateAll without doing any view work, so a
 * binding pass changes nothing on screen.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

public class ContainerOnlyBinding extends RootOnlyBinding {

   /**
    * Set to 1 by invalidateAll in the constructor; hasPendingBindings reports true until the next
    * executeBindings clears it.
    */
   public long mDirtyFlags = -1L;


   public ContainerOnlyBinding(DataBindingComponent bindingComponent, View root) {
      // With one slot and no include or id tables, mapBindings fills only slot 0, the tagged root
      // view.
      super(bindingComponent, root, 0, (ConstraintLayout)ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
      mRootLayout.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
