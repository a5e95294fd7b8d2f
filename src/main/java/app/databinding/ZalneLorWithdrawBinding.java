/*
 * Binds the ZalneLor withdraw form layout. VIEW_IDS assigns 35 view ids to slots 1 to 35,
 * mapBindings fills a 36-slot array from the inflated tree, and the private constructor casts 35
 * of those slots to the types the DepositFormBindingBase constructor expects, keeping the root
 * from slot 0 itself. The only data work is on that root: invalidateAll sets bit 0x1 and requests
 * a rebind, and executeBindings then applies window insets through AppUtils.applyInsets. The dirty
 * flags are read and changed under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;
import com.ralrotec.R;

public class ZalneLorWithdrawBinding extends DepositFormBindingBase  {
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is not listed because
     * the root takes it, so the highest slot, 35, sets the array size at 36.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();

        // The slot numbers are used only by the casts in the private constructor, so changing one
        // here means changing the matching index there.
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawTitle, 2);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawGuideStart, 3);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawGuideEnd, 4);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawGuideButtonEnd, 5);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAccountToHint, 6);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAccountTo, 7);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAccountToPasteBtn, 8);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAccountToScanBtn, 9);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawDividerTo, 10);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAccountTagHint, 11);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAccountTag, 12);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAccountTagPasteBtn, 13);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAccountTagScanBtn, 14);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawDividerTag, 15);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawDividerTagContent, 16);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAccountAddressesGuideline, 17);
        VIEW_IDS.put(R.id.llDetails, 18);
        VIEW_IDS.put(R.id.withdraw_available_to_withdraw_label, 19);
        VIEW_IDS.put(R.id.withdrawAvailableToWithdrawAmount, 20);
        VIEW_IDS.put(R.id.detailsGuideline, 21);
        VIEW_IDS.put(R.id.withdraw_withdrawal_fee_label, 22);
        VIEW_IDS.put(R.id.withdrawWithdrawalFee, 23);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAmountHint, 24);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAmount, 25);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAmountSign, 26);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawUSDAmountHint, 27);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawUSDAmount, 28);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawUSDAmountSign, 29);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawAll, 30);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawSlideButtonContainer, 31);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawSlideArrowBackground, 32);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawSlideButton, 33);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawSlideButtonText, 34);
        VIEW_IDS.put(R.id.fragmentZalneLorWithdrawProgressBar, 35);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x1.
     */
    public long dirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // bind the views.
    public ZalneLorWithdrawBinding(DataBindingComponent bindingComponent, View root) {
        // 36 is the root plus the 35 mapped ids; null means the layout includes no other layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, null, VIEW_IDS));
    }

    private ZalneLorWithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, the details guideline in slot 21 is first, the account tag field in slot 12
        // third, and the progress bar in slot 35 twenty-first. A view whose class differs from its
        // cast fails here with a ClassCastException.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Guideline) bindings[21], (androidx.constraintlayout.widget.Barrier) bindings[17], (android.widget.EditText) bindings[12], (android.widget.TextView) bindings[11], (android.view.View) bindings[13], (android.widget.ImageView) bindings[14], (android.widget.EditText) bindings[7], (android.widget.TextView) bindings[6], (android.view.View) bindings[8], (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[30], (android.widget.EditText) bindings[25], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[26], (android.view.View) bindings[15], (androidx.constraintlayout.widget.Group) bindings[16], (android.view.View) bindings[10], (androidx.constraintlayout.widget.Guideline) bindings[5], (androidx.constraintlayout.widget.Guideline) bindings[4], (androidx.constraintlayout.widget.Guideline) bindings[3], (android.widget.ProgressBar) bindings[35], (android.widget.TextView) bindings[32], (com.ralrotec.ui.custom.SlideButton) bindings[33], (android.widget.FrameLayout) bindings[31], (android.widget.TextView) bindings[34], (android.widget.TextView) bindings[2], (android.widget.EditText) bindings[28], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[29], (androidx.constraintlayout.widget.ConstraintLayout) bindings[18], (androidx.appcompat.widget.Toolbar) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[20], (androidx.appcompat.widget.AppCompatTextView) bindings[19], (androidx.appcompat.widget.AppCompatTextView) bindings[23], (androidx.appcompat.widget.AppCompatTextView) bindings[22]);

        // The root ConstraintLayout in slot 0 is not passed to the base class; it is kept here as
        // the target for the insets.
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag on the root now that mapBindings has read the layout.
        rootLayout.setTag(null);
        // Stores this binding under R.id.dataBinding on the root so that the library can look it
        // up from that view.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x1 and requests a rebind, so the first pass after construction applies the
        // insets.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // batch finished
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock means an invalidateAll that arrives during this
            // pass sets a new bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }

        // Bit 0x1 comes only from invalidateAll. The flags start at -1 and are narrowed to 0x1,
        // the first pass applies the insets and leaves 0, and a later pass does nothing until
        // invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            AppUtils.applyInsets(this.rootLayout, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            return dirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change or mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
