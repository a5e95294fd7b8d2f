/*
 * Binds a tabbed list screen: toolbar, tab layout, swipe refresh, a progress bar, an empty-state
 * text and a SmoothRecyclerView, all handed to SmoothListBinding. The constructor keeps the root
 * layout in its own field and clears the tags of the root and the list view, which are found by
 * tag rather than by id. Each binding pass after an invalidation calls AppUtils.applyInsets twice,
 * with different flags for the root and for the list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.AppUtils;

import com.ralrotec.R;
import com.ralrotec.ui.custom.SmoothRecyclerView;
import com.ralrotec.ui.custom.VoyagerTabLayout;

public class TabbedNewsBinding extends SmoothListBinding {

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public long mDirtyFlags = -1L;


   public TabbedNewsBinding(DataBindingComponent bindingComponent, View root) {
      // Seven slots: 0 and 1 are tagged views, and 2 to 6 come from the id table.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private TabbedNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow SmoothListBinding's order, not slot order: the list view (slot 1), noNews
      // (slot 6), the swipe layout (slot 4), the tabs (slot 3), the toolbar (slot 2), then the
      // progress bar (slot 5).
      super(bindingComponent, root, 0, (SmoothRecyclerView)bindings[1], (TextView)bindings[6], (SwipeRefreshLayout)bindings[4], (VoyagerTabLayout)bindings[3], (Toolbar)bindings[2], (ProgressBar)bindings[5]);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      // mListView is the superclass field that receives slot 1, the tagged view with no id entry.
      this.mListView.setTag(null);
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
         // The root gets the third flag and the list view the fifth; both calls run in the same
         // pass.
         AppUtils.applyInsets(this.rootLayout, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
         AppUtils.applyInsets(this.mListView, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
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
      sViewsWithIds.put(R.id.toolbar, 2);
      sViewsWithIds.put(R.id.tabLayout, 3);
      sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
      sViewsWithIds.put(R.id.totalProgress, 5);
      sViewsWithIds.put(R.id.noNews, 6);
   }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
