/*
 * Concrete binding for a screen with a root layout, a toolbar and a camera PreviewView. The
 * constructor maps three slots, passes them to ToolbarPreviewBinding and requests a first pass.
 * executeBindings then calls AppUtils.applyInsets on rootLayout once per invalidation, because the
 * dirty bit is cleared under the lock before the call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;

import com.ralrotec.R;

public class PreviewToolbarBinding extends ToolbarPreviewBinding {

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;


   public PreviewToolbarBinding(DataBindingComponent bindingComponent, View root) {
      // Three slots: slot 0 is the tagged root, and slots 1 and 2 come from the id table below.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
   }

   private PreviewToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass takes the preview before the toolbar, so slot 2 is passed ahead of slot 1.
      super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (PreviewView)bindings[2], (Toolbar)bindings[1]);
      this.rootLayout.setTag(null);
      // Stores this binding on the root under R.id.dataBinding, so it can be looked up from the
      // view later.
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
         // Only the third flag is true here; SingleRootBinding and ActionDialogBinding set the
         // fifth instead.
         AppUtils.applyInsets(this.rootLayout, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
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
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.previewView, 2);
   }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
