/*
 * Builds the registration address binding from an inflated view. mapBindings fills ten slots, the
 * root plus nine id-tagged views. The constructor passes them to
 * FragmentRegistrationAddressBinding, clears the root's tag, tags the root with this binding and
 * marks it dirty. The layout declares no variables, so setVariable and onFieldChange refuse
 * everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;
import com.ralrotec.ui.custom.VoyagerTextInputLayout;

/**
 * Binding for the registration address form. Nothing is bound; a pass only clears the flag.
 */
public class FragmentRegistrationAddressBindingImpl extends FragmentRegistrationAddressBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot; slot 0 is kept for the root, so the numbers start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragmentRegistrationAddressSubTitle, 2);
        sViewsWithIds.put(R.id.addressEditText, 3);
        sViewsWithIds.put(R.id.form_apt, 4);
        sViewsWithIds.put(R.id.form_city, 5);
        sViewsWithIds.put(R.id.fragmentRegistrationAddressStateSpinner, 6);
        sViewsWithIds.put(R.id.form_postal_code, 7);
        sViewsWithIds.put(R.id.confirmButton, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }

    public long mDirtyFlags = -1L;

    public FragmentRegistrationAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentRegistrationAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slots: address 3, confirm 8,
        // apartment 4, city 5, postal code 7, state spinner 6, subtitle 2, progress bar 9, toolbar
        // 1.
        super(bindingComponent, root, 0
            , (AutoCompleteTextView) bindings[3]
            , (AppCompatButton) bindings[8]
            , (VoyagerTextInputLayout) bindings[4]
            , (VoyagerTextInputLayout) bindings[5]
            , (VoyagerTextInputLayout) bindings[7]
            , (AppCompatSpinner) bindings[6]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[9]
            , (Toolbar) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, because the initial pass is the only thing to mark.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
