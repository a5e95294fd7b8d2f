/*
 * Binds the debit card transaction details screen: a toolbar, a content layout with a guideline
 * and barrier, DoubleTextView rows for type, source, amount, status, dates, merchant and UUID,
 * dividers between them, a UUID copy button and a loading spinner. The public constructor gathers
 * 22 views through mapBindings, and the private one passes 21 to TransactionDetailsBindingBase in
 * its parameter order and keeps the root. executeBindings applies window insets to the root once
 * per invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;

import com.ralrotec.R;
import com.ralrotec.ui.details.ui.DoubleTextView;

public class TransactionDetailsBinding extends TransactionDetailsBindingBase {

    /**
     * Keys are view ids and values are slot indices 1 to 21, with slot 0 kept for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    // Maps each view id of the layout to its index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.typeView, 4);
        sViewsWithIds.put(R.id.sourceView, 5);
        sViewsWithIds.put(R.id.transactionDetailsTypeSourceDivider, 6);
        sViewsWithIds.put(R.id.amountView, 7);
        sViewsWithIds.put(R.id.statusTextView, 8);
        sViewsWithIds.put(R.id.transactionDetailsAmountDateDivider, 9);
        sViewsWithIds.put(R.id.initiatedOnTextView, 10);
        sViewsWithIds.put(R.id.completedOnTextView, 11);
        sViewsWithIds.put(R.id.transactionDetailsDateMerchantDivider, 12);
        sViewsWithIds.put(R.id.merchantTextView, 13);
        sViewsWithIds.put(R.id.merchantCityStateTextView, 14);
        sViewsWithIds.put(R.id.merchantBottomBarrier, 15);
        sViewsWithIds.put(R.id.transactionDetailsStatusTextViewDivider, 16);
        sViewsWithIds.put(R.id.transactionDetailsUUIDText, 17);
        sViewsWithIds.put(R.id.transactionMerchantToUUIDDivider, 18);
        sViewsWithIds.put(R.id.transactionDetailsUUIDCopyBtn, 19);
        sViewsWithIds.put(R.id.uuidDivider, 20);
        sViewsWithIds.put(R.id.loading_spinner, 21);
    }

    public final ConstraintLayout root;

    public long dirtyFlags = -1;

    public TransactionDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // 22 slots hold the root plus the 21 ids, and mapBindings fills each slot with the view it
        // finds for that id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, null, sViewsWithIds));
    }

    private TransactionDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The array is read out of order to match the base constructor, for example amountView (7)
        // first, completedOnTextView (11) second and contentLayout (2) third; changing either side
        // means updating this list.
        super(bindingComponent, view, 0, (DoubleTextView) bindings[7], (DoubleTextView) bindings[11],
                (ConstraintLayout) bindings[2], (Guideline) bindings[3], (DoubleTextView) bindings[10],
                (ProgressBar) bindings[21], (Barrier) bindings[15], (DoubleTextView) bindings[14],
                (DoubleTextView) bindings[13], (DoubleTextView) bindings[5], (DoubleTextView) bindings[8],
                (Toolbar) bindings[1], (View) bindings[9], (View) bindings[12], (View) bindings[16],
                (View) bindings[6], (ImageView) bindings[19], (DoubleTextView) bindings[17], (View) bindings[18],
                (DoubleTextView) bindings[4], (View) bindings[20]);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag on the root view that was taken from bindings[0].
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
        // The local copy is taken and the field zeroed in one synchronized step, so a concurrent
        // invalidateAll is either seen now or triggers the next pass.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Trace: the constructor sets the flags to 1, executeBindings reads 1, 1 & 0x1 is 1 so
        // insets are applied, and the field is now 0, so hasPendingBindings returns false.
        if ((dirtyFlags & 0x1L) != 0) {
            AppUtils.applyInsets(root, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
