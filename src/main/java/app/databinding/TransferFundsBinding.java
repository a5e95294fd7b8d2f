/*
 * Binds the transfer funds screen: an app bar, toolbar, scrolling container, headers and items for
 * depositing and withdrawing USD and for receiving and sending crypto, plus a progress bar. It
 * declares no variables or observed fields, so executeBindings only clears the dirty flags. The
 * constructor maps the 11 views by id, passes them to the base class, tags the root with this
 * binding and calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

public class TransferFundsBinding extends TransferFundsBindingBase  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(com.ralrotec.R.id.appbar_layout, 1);
        sViewIds.put(com.ralrotec.R.id.toolbar, 2);
        sViewIds.put(com.ralrotec.R.id.scrollingContainer, 3);
        sViewIds.put(com.ralrotec.R.id.transferUsdHeaderView, 4);
        sViewIds.put(com.ralrotec.R.id.depositUsdItemView, 5);
        sViewIds.put(com.ralrotec.R.id.withdrawUsdItemView, 6);
        sViewIds.put(com.ralrotec.R.id.transferCryptoHeaderView, 7);
        sViewIds.put(com.ralrotec.R.id.receiveCryptoItemView, 8);
        sViewIds.put(com.ralrotec.R.id.sendCryptoItemView, 9);
        // Slots 1 to 10 come from ids; slot 0 is the tagged root.
        sViewIds.put(com.ralrotec.R.id.progress, 10);
    }

    public TransferFundsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 slots: the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewIds));
    }
    private TransferFundsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor; for example, slot 5 (deposit USD item)
        // comes second and slot 6 (withdraw USD item) last.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ralrotec.ui.funds.transfer.list.TransferAssetsItemView) bindings[5]
            , (android.widget.ProgressBar) bindings[10]
            , (com.ralrotec.ui.funds.transfer.list.TransferAssetsItemView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.ralrotec.ui.funds.transfer.list.TransferAssetsItemView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.ralrotec.ui.funds.transfer.list.TransferAssetsHeaderView) bindings[7]
            , (com.ralrotec.ui.funds.transfer.list.TransferAssetsHeaderView) bindings[4]
            , (com.ralrotec.ui.funds.transfer.list.TransferAssetsItemView) bindings[6]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.ralrotec.R.id.dataBinding, this);
        // Sets bit 0 and schedules a pass, whose only effect is to clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, so hasPendingBindings reports true until the next pass clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist, so every id is accepted and the argument is ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound here; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all-ones, but the constructor's invalidateAll sets it to 0x1 before any pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
