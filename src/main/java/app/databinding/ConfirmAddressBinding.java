/*
 * Concrete binding for the confirm-address layout. VIEW_IDS maps each view id to a slot in the
 * array that ViewDataBinding.mapBindings fills from the inflated tree, and the private constructor
 * casts those slots to the typed views that the ConsentBindingBase constructor expects. The only
 * data work is on the root layout: the constructor calls invalidateAll, which marks bit 0x1 and
 * requests a rebind, and executeBindings then applies window insets to that root through
 * AppUtils.applyInsets. The dirty flags are read and written under the binding's lock so that
 * invalidation and binding see a consistent value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;
import com.ralrotec.R;

public class ConfirmAddressBinding extends ConsentBindingBase {
    /**
     * Slot 0 is not listed because mapBindings puts the root view there; ids 1 to 21 fill the
     * other slots, so the array needs 22 entries.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(R.id.appbar_layout, 1);
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.titleTextView, 3);
        VIEW_IDS.put(R.id.contentLayout, 4);
        VIEW_IDS.put(R.id.loadingSpinner, 5);
        VIEW_IDS.put(R.id.scrollingContainer, 6);
        VIEW_IDS.put(R.id.verticalGuidelineStart, 7);
        VIEW_IDS.put(R.id.verticalGuidelineEnd, 8);
        VIEW_IDS.put(R.id.debit_card_image, 9);
        VIEW_IDS.put(R.id.full_name_text, 10);
        VIEW_IDS.put(R.id.deliver_card_text, 11);
        VIEW_IDS.put(R.id.primary_address_title, 12);
        VIEW_IDS.put(R.id.primary_address_content, 13);
        VIEW_IDS.put(R.id.different_mailing_address_text, 14);
        VIEW_IDS.put(R.id.fadeEdge, 15);
        VIEW_IDS.put(R.id.privacy_policy_card_holder_agreement_checkbox, 16);
        VIEW_IDS.put(R.id.privacy_policy_card_holder_agreement_text, 17);
        VIEW_IDS.put(R.id.esignAgreementBarrier, 18);
        VIEW_IDS.put(R.id.esign_checkbox, 19);
        VIEW_IDS.put(R.id.esign_text, 20);
        VIEW_IDS.put(R.id.confirmAddressContinue, 21);
    }

    /**
     * Every bit starts set; the constructor's call to invalidateAll narrows it to 0x1 before any
     * binding pass runs.
     */
    public long dirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    // bind the views.
    public ConfirmAddressBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the slot count, the root at 0 plus the 21 mapped ids, and null means the layout
        // includes no other layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, VIEW_IDS));
    }

    private ConfirmAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // the continue button in slot 21 is the second argument. A view whose class differs from
        // its cast fails here with a ClassCastException.
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1], (androidx.appcompat.widget.AppCompatButton) bindings[21], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[14], (androidx.constraintlayout.widget.Barrier) bindings[18], (com.google.android.material.checkbox.MaterialCheckBox) bindings[19], (android.widget.TextView) bindings[20], (android.view.View) bindings[15], (android.widget.TextView) bindings[10], (android.widget.ProgressBar) bindings[5], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[12], (com.google.android.material.checkbox.MaterialCheckBox) bindings[16], (android.widget.TextView) bindings[17], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (android.widget.TextView) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[2], (androidx.constraintlayout.widget.Guideline) bindings[8], (androidx.constraintlayout.widget.Guideline) bindings[7]);

        // Slot 0 is the root ConstraintLayout; it is kept here so that executeBindings can apply
        // insets to it.
        rootLayout2 = (ConstraintLayout) bindings[0];
        // Clears the plain tag on the root view now that mapBindings has read the layout.
        rootLayout2.setTag(null);
        // Stores this binding under R.id.dataBinding on the root so that the library can find the
        // binding from its view.
        root.setTag(R.id.dataBinding, this);
        // Forces a first pass: bit 0x1 becomes set, so the next executeBindings applies the insets
        // once.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // batch finished
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock means an invalidation that arrives during the
            // pass sets a fresh bit instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }

        // Bit 0x1 is set only by invalidateAll. If a pass runs with it clear, for example a second
        // pass with nothing invalidated, the insets are not applied again.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            AppUtils.applyInsets(this.rootLayout2, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // The local field count is 0, so no observed field exists that could mark this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
