/*
 * Binds a confirmation layout with twenty id views and a root ConstraintLayout to the typed fields
 * of its superclass, and on its binding pass applies window insets to that root. The constructor
 * fills a 21-slot array from the view tree and passes the views on in the superclass's parameter
 * order. It then keeps the root in mboundView0, tags the root view with this binding and sets the
 * single dirty bit. executeBindings consumes that bit under the lock and calls
 * AppUtils.applyInsets on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.ralrotec.R;
import app.ui.AppUtils;

public class ConfirmZenriRexBindingImpl extends ContentBinding {

    /**
     * Each id maps to a slot in the bindings array; slot 0 is the root, so the ids take slots 1
     * through 20.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexGuideStart, 2);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexGuideEnd, 3);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexHintsBarrier, 4);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexFromHint, 5);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexFromValue, 6);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexFromBarrier, 7);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexAmountHint, 8);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexAmountValue, 9);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexAmountBarrier, 10);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexFrequencyHint, 11);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexFrequencyValue, 12);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexFrequencyBarrier, 13);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexAssetHint, 14);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexAssetValue, 15);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexAssetBarrier, 16);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexDivider, 17);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexUserAgreement, 18);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexConfirmBtn, 19);
        sViewsWithIds.put(R.id.fragmentConfirmCreateZenriRexProgressBar, 20);
    }
    /**
     * Root ConstraintLayout from slot 0, kept because executeBindings applies insets to it.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConfirmZenriRexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots: the root plus the twenty ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private ConfirmZenriRexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass constructor's parameter order, which differs from
        // slot order; for example, slot 10, the amount barrier, comes first and the toolbar in
        // slot 1 comes last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0 so the first rebind applies insets to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a concurrent invalidateAll
            // is either handled now or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x1, so insets are applied; a second call
        // right after finds 0 and does nothing. The call passes a fixed set of booleans in which
        // only the third is true.
        if ((dirtyFlags & 0x1L) != 0) {
            AppUtils.applyInsets(this.mboundView0, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
