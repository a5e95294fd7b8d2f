/*
 * Binds a row of three text views to ThreeTextBinding. With no expressions, executeBindings only
 * clears dirtyFlags. As a result, hasPendingBindings reports true from construction or
 * invalidateAll until the next bind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

public class RewardExplainedBinding extends ThreeTextBinding  {

    /**
     * Ids fill slots 1 to 3; the root ConstraintLayout is slot 0, hence the size of 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(
                R.id.rewardExplainedKey, 1);
        sViewsWithIds.put(
                R.id.rewardExplainedValue, 2);
        sViewsWithIds.put(
                R.id.rewardExplainedDisclaimer, 3);
    }
    public long dirtyFlags;

    public RewardExplainedBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private RewardExplainedBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The view in slot 3 is passed first, ahead of slots 1 and 2, to match the superclass
        // parameter order.
        super(component, view, 0, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);

        // Overwritten to 1 by invalidateAll at the end of the constructor.
        dirtyFlags = -1;

        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            // Clearing is all that a bind does here, since no view depends on data.
            dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        // No observed fields, so no change ever marks this binding dirty.
        return false;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
