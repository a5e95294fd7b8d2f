/*
 * Binds the registration screen, with app bar, email, password and promo fields, terms checkbox,
 * continue button and progress bar. It declares no variables, so executeBindings only applies
 * insets to the root layout on the initial-bind bit. The constructor maps views by id into a
 * 15-slot array, passes them to the base class, tags the root with this binding and calls
 * invalidateAll to schedule that one pass. Setter, pending check and binding pass share
 * mDirtyFlags under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.AppUtils;

public class RegistrationBinding extends RegistrationBindingBase  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Ids take slots 1 to 14, and slot 0 is reserved for the tagged root layout.
        sViewIds.put(com.ralrotec.R.id.appbar_layout, 1);
        sViewIds.put(com.ralrotec.R.id.toolbar, 2);
        sViewIds.put(com.ralrotec.R.id.titleTextView, 3);
        sViewIds.put(com.ralrotec.R.id.later, 4);
        sViewIds.put(com.ralrotec.R.id.fragmentRegistrationEmailSubTitle, 5);
        sViewIds.put(com.ralrotec.R.id.form_email, 6);
        sViewIds.put(com.ralrotec.R.id.form_password, 7);
        sViewIds.put(com.ralrotec.R.id.form_promo, 8);
        sViewIds.put(com.ralrotec.R.id.progressBar, 9);
        sViewIds.put(com.ralrotec.R.id.termsBarrier, 10);
        sViewIds.put(com.ralrotec.R.id.termsCheckBox, 11);
        sViewIds.put(com.ralrotec.R.id.termsTextView, 12);
        sViewIds.put(com.ralrotec.R.id.continueButton, 13);
        sViewIds.put(com.ralrotec.R.id.scrollableBackground, 14);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RegistrationBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 15 slots cover the root plus the 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewIds));
    }
    private RegistrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the base class's parameter order, not slot order; for example, slot
        // 13 (continue button) comes second.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (com.ralrotec.ui.custom.VoyagerTextInputLayout) bindings[6]
            , (com.ralrotec.ui.custom.VoyagerTextInputLayout) bindings[7]
            , (com.ralrotec.ui.custom.VoyagerTextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag now that the root has been mapped.
        this.mboundView0.setTag(null);
        root.setTag(com.ralrotec.R.id.dataBinding, this);
        // Runs after all fields are set, so the scheduled pass can read mboundView0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the initial-bind bit and the only bit used.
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
            // No variables exist, so every id is accepted and the argument is dropped.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a concurrent invalidateAll sets bit 0 again and is
            // picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs on the first pass or after invalidateAll. The arguments are positional and must
            // match applyInsets's order.
            AppUtils.applyInsets(mboundView0, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }
    // all bits set, so the first pass binds everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
