/*
 * Binds the WelneVex page through MarketBinding: a toolbar, title, toggle switch, description,
 * terms button, divider, market table, content group and progress bar. The constructor keeps the
 * root ConstraintLayout in its own field. Each binding pass after an invalidation calls
 * AppUtils.applyInsets on the root once, with only the third flag set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;

import com.ralrotec.R;
import com.ralrotec.ui.custom.MarketTable;

public class WelneVexBinding extends MarketBinding {

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public long mDirtyFlags = -1L;


   public WelneVexBinding(DataBindingComponent bindingComponent, View root) {
      // Ten slots: 0 is the tagged root, and 1 to 9 come from the id table.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
   }

   private WelneVexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow MarketBinding's parameter order: divider (slot 6), content group (slot
      // 8), market table (slot 7), description (slot 4), progress bar (slot 9), terms button cast
      // as a TextView (slot 5), title (slot 2), toggle (slot 3), toolbar (slot 1).
      super(bindingComponent, root, 0, (View)bindings[6], (Group)bindings[8], (MarketTable)bindings[7], (TextView)bindings[4], (ProgressBar)bindings[9], (TextView)bindings[5], (TextView)bindings[2], (SwitchCompat)bindings[3], (Toolbar)bindings[1]);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Swapping the flags for zero under the lock means an invalidateAll during the pass sets
         // the bit again for a later pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      if((dirtyFlags & 1L) != 0L) {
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
      // Keyed by the com.appsflyer R constant, so slot 2 is filled only while that constant equals
      // the title id used in this layout.
      sViewsWithIds.put(com.appsflyer.R.id.title, 2);
      sViewsWithIds.put(R.id.toggle, 3);
      sViewsWithIds.put(R.id.fragmentWelneVexPageDescription, 4);
      sViewsWithIds.put(R.id.fragmentWelneVexTermBtn, 5);
      sViewsWithIds.put(R.id.divider, 6);
      sViewsWithIds.put(R.id.fragmentWelneVexMarketTable, 7);
      sViewsWithIds.put(R.id.fragmentWelneVexContent, 8);
      sViewsWithIds.put(R.id.fragmentWelneVexProgressBar, 9);
   }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
