/*
 * Concrete LottieHeaderBinding. mapBindings collects twelve slots: eleven by view id plus the root
 * in slot 0. No values are bound and executeBindings only clears the dirty flags. The only effect
 * of invalidateAll is therefore to request a pass and make hasPendingBindings report true until
 * that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrotec.R;

public class LottieHeaderBindingImpl extends LottieHeaderBinding {
    /**
     * Each view id maps to a slot; slot 5, id antonsLine, is what the base class stores as
     * accentLine.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startMargin, 1);
        sViewsWithIds.put(R.id.endMargin, 2);
        sViewsWithIds.put(R.id.topImage, 3);
        sViewsWithIds.put(R.id.topLottieImage, 4);
        sViewsWithIds.put(R.id.antonsLine, 5);
        sViewsWithIds.put(R.id.halfWayGuideline, 6);
        sViewsWithIds.put(R.id.fragmentDebitPreregisteredForCardBarrier, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.headStart, 10);
        sViewsWithIds.put(R.id.learnMoreLink, 11);
    }

    public LottieHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots, indexes 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private LottieHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow LottieHeaderBinding's parameter order, so bindings[5] goes first as
        // accentLine and bindings[4] goes last as topLottieImage.
        super(bindingComponent, root, 0, (View) bindings[5], (TextView) bindings[9], (Guideline) bindings[2], (Barrier) bindings[7], (Guideline) bindings[6], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[11], (Guideline) bindings[1], (ImageView) bindings[3], (LottieAnimationView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag under R.id.dataBinding is stored separately from the plain tag cleared on
        // the line above.
        root.setTag(R.id.dataBinding, this);
        // Narrows the all-ones initializer to bit 0 and requests the first pass.
        invalidateAll();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Clearing under the lock keeps hasPendingBindings consistent with a concurrent
        // invalidateAll; no view is touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
