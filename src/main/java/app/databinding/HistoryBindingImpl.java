/*
 * Concrete history binding. mapBindings fills ten slots, the root layout at 0 and nine views found
 * by id at 1 to 9; the constructor hands slots 1 to 9 to the base and keeps the root as
 * rootContainer. One dirty bit, guarded by a lock on this, links invalidateAll to executeBindings,
 * whose only work is applying insets to the root. Nothing is observed and no variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;
import app.ui.AppUtils;

public class HistoryBindingImpl extends HistoryBinding {

    public static final SparseIntArray viewIdToIndex;
    /**
     * Starts at -1 so pending work is reported from construction, before invalidateAll resets it
     * to 1.
     */
    public long dirtyFlags = -1;

    static {
        // Slot 0, the root, is not listed here. It is found by its binding tag, which the
        // constructor clears.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.appbar, 1);
        viewIdToIndex.put(R.id.toolbar, 2);
        viewIdToIndex.put(R.id.historyTitle, 3);
        viewIdToIndex.put(R.id.refreshButton, 4);
        viewIdToIndex.put(R.id.tab_bar_dashboard_container, 5);
        viewIdToIndex.put(R.id.tabsLayout, 6);
        viewIdToIndex.put(R.id.errorContainer, 7);
        viewIdToIndex.put(R.id.viewPager, 8);
        viewIdToIndex.put(R.id.loadingSpinner, 9);
    }

    public final ConstraintLayout rootContainer;

    @SuppressWarnings("UnusedDeclaration")
    public HistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdToIndex));
    }

    @SuppressWarnings("UnusedDeclaration")
    private HistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, onFieldChange is never consulted about an observed field.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ProgressBar) bindings[9]
                , (android.widget.ImageButton) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.ralrotec.ui.custom.VoyagerTabLayout) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[8]
        );
        // The root layout is kept on this class because the base constructor takes no parameter
        // for it.
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Runs after rootContainer is assigned, because the pass it schedules reads that field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a later invalidation starts a new
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The bit comes only from the initial -1 or from invalidateAll, so insets are applied once
        // per invalidation. A rebind request with a clear mask does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // Every flag is false except the third.
            AppUtils.applyInsets(this.rootContainer, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    /**
     * Returns true for every variableId while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
