/*
 * Binds the create screen for a ZenriRex: account, time frame, amount with quick chips for 100,
 * 500 and 1000, a slide button and a progress bar. No variables or observable fields are declared,
 * so the dirty flags hold only an initial-bind bit. The constructor maps the inflated views, hands
 * them to the base class and calls invalidateAll. The later pass then runs executeBindings once,
 * which applies window insets to the root layout and clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.AppUtils;

public class FragmentCreateZenriRexBinding extends CreateZenriRexBindingBase  {

    public static final SparseIntArray sViewIds;
    static {
        // Maps 24 layout ids to slots 1 to 24; slot 0 holds the tagged root, so the array passed
        // to mapBindings has 25 entries.
        sViewIds = new SparseIntArray();
        sViewIds.put(com.ralrotec.R.id.toolbar, 1);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexTitle, 2);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexGuideStart, 3);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexGuideEnd, 4);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexHintsEndBarrier, 5);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexAccountFromHint, 6);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexAccountFrom, 7);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexAccountFromWarning, 8);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexDividerFrom, 9);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexTimeFrameHint, 10);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexTimeFrame, 11);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexDividerTimeFrame, 12);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexAmount, 13);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexAmountSign, 14);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexDailyDepositLimit, 15);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexSlideContainer, 16);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexSlideArrowBackground, 17);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexSlideButton, 18);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexButtonText, 19);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexChipsBackground, 20);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexChip100Usd, 21);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexChip500Usd, 22);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexChip1000Usd, 23);
        sViewIds.put(com.ralrotec.R.id.fragmentCreateZenriRexProgressBar, 24);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCreateZenriRexBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 25 equals the largest slot index plus one, so every id in sViewIds has a place in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewIds));
    }
    private FragmentCreateZenriRexBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor; for example, slot 7 (the account) comes
        // first and slot 1 (the toolbar) last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.chip.Chip) bindings[23]
            , (com.google.android.material.chip.Chip) bindings[21]
            , (com.google.android.material.chip.Chip) bindings[22]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (com.ralrotec.ui.custom.SlideButton) bindings[18]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root layout is the only view bound by tag, so it is kept here for the insets call.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.ralrotec.R.id.dataBinding, this);
        // Must come after mboundView0 is assigned, because the pass it schedules passes that view
        // to applyInsets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only bit, so invalidating always replays the insets call.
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
            // No variable is declared, so the argument is ignored and every call returns true.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the same lock, so hasPendingBindings turns
            // false once the pass begins.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only on the first pass or after invalidateAll. The flags are positional, so
            // their order must match applyInsets.
            AppUtils.applyInsets(mboundView0, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }
    // all bits set, so the first pass binds everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
