/*
 * Binds the reset-password screen, with toolbar, password field, progress bar and reset button.
 * With no variables, its only binding work is one insets call on the root layout, run when bit 0
 * of mDirtyFlags is set. The constructor maps views into a 5-slot array, passes four of them to
 * the base class, tags the root and calls invalidateAll, which schedules that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.AppUtils;

public class ResetPasswordBinding extends ResetPasswordBindingBase  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(com.ralrotec.R.id.toolbar, 1);
        sViewIds.put(com.ralrotec.R.id.form_password, 2);
        sViewIds.put(com.ralrotec.R.id.progressBar, 3);
        // Slots 1 to 4 come from ids; slot 0 is the tagged root.
        sViewIds.put(com.ralrotec.R.id.resetButton, 4);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ResetPasswordBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }
    private ResetPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters take slot 2, then 3, 4 and 1; the order must match the base constructor.
        super(bindingComponent, root, 0
            , (com.ralrotec.ui.custom.VoyagerTextInputLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.ralrotec.R.id.dataBinding, this);
        // Schedules the first pass once mboundView0 has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the bit executeBindings tests.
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
            // No variable is declared, so every call returns true and nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Uses the same argument list as the registration screen, so both roots get the same
            // inset handling.
            AppUtils.applyInsets(mboundView0, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }
    // all bits set, so the first pass binds everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
