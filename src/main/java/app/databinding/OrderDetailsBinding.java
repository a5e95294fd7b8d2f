/*
 * Binds a details screen built from DoubleTextView rows, dividers, a toolbar, a progress bar and a
 * cancel button, handing all of these views to DoubleTextViewBinding. The layout has no variables
 * or observed fields. The only binding work is applyInsets on the root, done on the first
 * executeBindings after invalidateAll. dirtyFlags is read and written only under this object's
 * monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;
import com.ralrotec.ui.details.ui.DoubleTextView;

public class OrderDetailsBinding extends DoubleTextViewBinding  {

    /**
     * Maps seventeen view ids to slots 1 to 17. Slot 0 is the root, which gives the array size of
     * 18 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(
                R.id.toolbar, 1);
        sViewsWithIds.put(
                R.id.typeView, 2);
        sViewsWithIds.put(
                R.id.orderIdView, 3);
        sViewsWithIds.put(
                R.id.placeOnView, 4);
        sViewsWithIds.put(
                R.id.statusView, 5);
        sViewsWithIds.put(
                R.id.executedOnView, 6);
        sViewsWithIds.put(
                R.id.priceView, 7);
        sViewsWithIds.put(
                R.id.filledOrQuantityView, 8);
        sViewsWithIds.put(
                R.id.fillOrQuantityView, 9);
        sViewsWithIds.put(
                R.id.orderTotalView, 10);
        sViewsWithIds.put(
                R.id.fragmentOrderDetailsTotalDivider, 11);
        sViewsWithIds.put(
                R.id.fragmentOrderDetailsForZenriRex, 12);
        sViewsWithIds.put(
                R.id.fragmentOrderDetailsRelatedDepositDivider, 13);
        sViewsWithIds.put(
                R.id.fragmentOrderDetailsRelatedDeposit, 14);
        sViewsWithIds.put(
                R.id.fragmentOrderDetailsBottomDivider, 15);
        sViewsWithIds.put(
                R.id.progressBar, 16);
        sViewsWithIds.put(
                R.id.cancelButton, 17);
    }
    public final ConstraintLayout dataBinding;
    public long dirtyFlags;

    public OrderDetailsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, sViewsWithIds));
    }

    private OrderDetailsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order: the cancel button
        // in slot 17 goes first and the toolbar in slot 1 is sixteenth. Changing any index in the
        // id map requires matching the cast here.
        super(component, view, 0, (AppCompatButton) bindings[17], (DoubleTextView) bindings[6], (DoubleTextView) bindings[9],
                (DoubleTextView) bindings[8], (View) bindings[15], (DoubleTextView) bindings[12], (DoubleTextView) bindings[14], (View) bindings[13],
                (View) bindings[11], (DoubleTextView) bindings[3], (DoubleTextView) bindings[10], (DoubleTextView) bindings[4],
                (DoubleTextView) bindings[7], (ProgressBar) bindings[16], (DoubleTextView) bindings[5], (Toolbar) bindings[1],
                (DoubleTextView) bindings[2]);

        // All bits set until invalidateAll narrows them to the single bit 1.
        dirtyFlags = -1;

        // Kept as the target for applyInsets; its tag is cleared once mapBindings has read it.
        dataBinding = (ConstraintLayout) bindings[0];
        dataBinding.setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared in one synchronized step, so an invalidateAll arriving during
        // the bind sets them again and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 1 is set only by invalidateAll, so applyInsets runs on the first bind and after a
        // full invalidation.
        if ((dirtyFlags & 1) != 0) {
            app.ui.AppUtils.applyInsets(dataBinding, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 1 is the only bit this binding uses; requestRebind
            // then schedules executeBindings.
            dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        // No observed fields (localFieldCount 0), so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings clears the flags.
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
