/*
 * mapBindings collects thirty-one slots: thirty by view id plus the root in slot 0. Thirty of them
 * go to the base class in its parameter order. The base class has no field for the root, so this
 * class stores it as rootLayout. The flags are read and cleared under the object lock, and no
 * variable or observable field sets a bit.
 */
package app.databinding;

import android.view.View;

import com.ralrotec.R;

/**
 * Binds the manage card layout. The only setup is applyInsets on the root layout, run once per
 * invalidateAll.
 */
public class ManageCardBindingImpl extends ManageCardBinding {

    /**
     * Thirty ids for slots 1 to 30; slot 0 has no entry because mapBindings places the root there.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.manage_card_content, 4);
        sViewsWithIds.put(R.id.account_details_container, 5);
        sViewsWithIds.put(R.id.account_details_title_text, 6);
        sViewsWithIds.put(R.id.account_details_question_button, 7);
        sViewsWithIds.put(R.id.account_number_title, 8);
        sViewsWithIds.put(R.id.account_number_text, 9);
        sViewsWithIds.put(R.id.account_number_copy_icon, 10);
        sViewsWithIds.put(R.id.account_number_divider, 11);
        sViewsWithIds.put(R.id.routing_number_title, 12);
        sViewsWithIds.put(R.id.routing_number_text, 13);
        sViewsWithIds.put(R.id.routing_number_copy_icon, 14);
        sViewsWithIds.put(R.id.account_details_section_divider, 15);
        sViewsWithIds.put(R.id.loadingSpinner, 16);
        sViewsWithIds.put(R.id.support_section_title, 17);
        sViewsWithIds.put(R.id.what_is_usdc, 18);
        sViewsWithIds.put(R.id.what_is_usdc_divider, 19);
        sViewsWithIds.put(R.id.contact_support, 20);
        sViewsWithIds.put(R.id.contact_support_divider, 21);
        sViewsWithIds.put(R.id.beta_feedback, 22);
        sViewsWithIds.put(R.id.beta_feedback_divider, 23);
        sViewsWithIds.put(R.id.privacy_policy, 24);
        sViewsWithIds.put(R.id.privacy_policy_divider, 25);
        sViewsWithIds.put(R.id.card_holder_agreement, 26);
        sViewsWithIds.put(R.id.card_holder_agreement_divider, 27);
        sViewsWithIds.put(R.id.beta_non_disclosure_agreement, 28);
        sViewsWithIds.put(R.id.beta_non_disclosure_agreement_divider, 29);
        sViewsWithIds.put(R.id.groupBetaUserContent, 30);
    }
    /**
     * Holds slot 0, the root ConstraintLayout, because executeBindings needs it and the base class
     * keeps no such field.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ManageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 31 covers slots 0 through 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private ManageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. For example, the fourth
        // argument is bindings[6], the account-details title that the base accepts but drops, and
        // the ninth is bindings[1], the app bar.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[15]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.TextView) bindings[22]
                , (android.view.View) bindings[23]
                , (android.widget.TextView) bindings[28]
                , (android.view.View) bindings[29]
                , (android.widget.TextView) bindings[26]
                , (android.view.View) bindings[27]
                , (android.widget.TextView) bindings[20]
                , (android.view.View) bindings[21]
                , (androidx.constraintlayout.widget.Group) bindings[30]
                , (android.widget.ProgressBar) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[24]
                , (android.view.View) bindings[25]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[18]
                , (android.view.View) bindings[19]
        );
        // Assigned before invalidateAll so that rootLayout is already set whenever executeBindings
        // passes it to applyInsets.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag. The keyed tag set on the next line is stored separately, so the
        // two do not interfere.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initializer, which ran right after the super call, with bit 0
            // alone.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset together under the lock so a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Only the fifth of seventeen positional flags is true; keep their order when editing.
            app.ui.AppUtils.applyInsets(this.rootLayout, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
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
