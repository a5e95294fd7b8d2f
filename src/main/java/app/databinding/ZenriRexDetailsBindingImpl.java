/*
 * Concrete binding for the details screen. mapBindings fills nineteen slots, the root layout at 0
 * and eighteen views found by id at 1 to 18; the constructor hands slots 1 to 18 to the base and
 * keeps the root as rootContainer. One dirty bit, read and cleared under a lock on this, links
 * invalidateAll to executeBindings, whose only work is applying insets to the root. Nothing is
 * observed and no variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;
import app.ui.AppUtils;

public class ZenriRexDetailsBindingImpl extends ZenriRexDetailsBinding {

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
        viewIdToIndex.put(R.id.toolbar, 1);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsAsset, 2);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsAmount, 3);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsAssetDivider, 4);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsFrequency, 5);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsAccount, 6);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsStartGuideline, 7);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsFrequencyDivider, 8);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsNextZenriRex, 9);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsNextZenriRexDivider, 10);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsNextZenriRexGroup, 11);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsStatusText, 12);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsStatusSwitch, 13);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsStatusDivider, 14);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsDelete, 15);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsDeleteDivider, 16);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsDisplayView, 17);
        viewIdToIndex.put(R.id.fragmentZenriRexDetailsProgressBar, 18);
    }

    /**
     * Holds the root layout from slot 0, because the base constructor takes no parameter for it.
     */
    public final ConstraintLayout rootContainer;

    @SuppressWarnings("UnusedDeclaration")
    public ZenriRexDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: the root plus the eighteen ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdToIndex));
    }

    @SuppressWarnings("UnusedDeclaration")
    private ZenriRexDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, onFieldChange is never consulted about an observed field. Each
        // cast takes its slot from the table above: bindings[15] is the delete text view and
        // bindings[17] the display group.
        super(bindingComponent, root, 0
                , (com.ralrotec.ui.details.ui.DoubleTextView) bindings[6]
                , (com.ralrotec.ui.details.ui.DoubleTextView) bindings[3]
                , (com.ralrotec.ui.details.ui.DoubleTextView) bindings[2]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[16]
                , (androidx.constraintlayout.widget.Group) bindings[17]
                , (com.ralrotec.ui.details.ui.DoubleTextView) bindings[5]
                , (android.view.View) bindings[8]
                , (com.ralrotec.ui.details.ui.DoubleTextView) bindings[9]
                , (android.view.View) bindings[10]
                , (androidx.constraintlayout.widget.Group) bindings[11]
                , (android.widget.ProgressBar) bindings[18]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.view.View) bindings[14]
                , (androidx.appcompat.widget.SwitchCompat) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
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
