/*
 * Binds a fragment with a toolbar, a title, a create-new text, an empty-view title and a
 * SwipeRefreshLayout wrapping a SmoothRecyclerView, declaring no variables. mapBindings collects
 * eight views, and the private constructor passes all of them, the root included, to
 * LorlaTiaBindingBase. executeBindings applies window insets to root whenever invalidateAll has
 * set bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.AppUtils;

import com.ralrotec.R;
import com.ralrotec.ui.custom.SmoothRecyclerView;

public class LorlaTiaBinding extends LorlaTiaBindingBase {

    public static final SparseIntArray sViewsWithIds;

    // Maps each view id of the layout to its index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tool_bar_content, 2);
        sViewsWithIds.put(R.id.recurring_buy_title, 3);
        sViewsWithIds.put(R.id.fragmentLorlaTiaCreateNew, 4);
        sViewsWithIds.put(R.id.fragmentLorlaTiaEmptyViewTitle, 5);
        sViewsWithIds.put(R.id.fragmentLorlaTiaRefreshLayout, 6);
        sViewsWithIds.put(R.id.fragmentLorlaTiaRecyclerView, 7);
    }

    public long dirtyFlags = -1;

    public LorlaTiaBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots: the root at 0 and the seven ids of sViewsWithIds at 1 to 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private LorlaTiaBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root goes first, then the views in the order 4, 5, 7, 6, 3, 2, 1.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (TextView) bindings[4],
                (TextView) bindings[5], (SmoothRecyclerView) bindings[7], (SwipeRefreshLayout) bindings[6],
                (TextView) bindings[3], (ConstraintLayout) bindings[2], (Toolbar) bindings[1]);
        // root was set from bindings[0] by the superclass, so this clears the root view's tag.
        this.root.setTag(null);

        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are read and zeroed in one locked step, and the insets call runs outside the
        // lock.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // The third and fifth boolean arguments are true, the same as in the login form.
            AppUtils.applyInsets(root, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
