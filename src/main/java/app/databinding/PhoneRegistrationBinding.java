/*
 * Binds the phone registration layout. mapBindings fills a seven-slot array using VIEW_IDS, and
 * the constructor passes the typed views to CountryCodeBindingBase while keeping the root
 * ConstraintLayout itself. The only data work is applying window insets to that root through
 * AppUtils.applyInsets when bit 0x1 is dirty. invalidateAll sets that bit, and the constructor
 * calls it once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;
import com.ralrotec.R;

public class PhoneRegistrationBinding extends CountryCodeBindingBase {
    /**
     * Six view ids go to slots 1 to 6; slot 0 holds the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.fragmentRegistrationPhoneSubTitle, 2);
        VIEW_IDS.put(R.id.countryCodePicker, 3);
        VIEW_IDS.put(R.id.phoneEditText, 4);
        VIEW_IDS.put(R.id.progressBar, 5);
        VIEW_IDS.put(R.id.continueButton, 6);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x1.
     */
    public long dirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // bind the views.
    public PhoneRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots are the root plus the six mapped ids; null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private PhoneRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order. For example, the continue
        // button in slot 6 is passed first and the toolbar in slot 1 last.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[6], (com.hbb20.CountryCodePicker) bindings[3], (android.widget.TextView) bindings[2], (android.widget.EditText) bindings[4], (android.widget.ProgressBar) bindings[5], (androidx.appcompat.widget.Toolbar) bindings[1]);

        // The root ConstraintLayout in slot 0 is kept here as the target for the insets.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root so that the library can find it from the view.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x1, so the first pass applies the insets.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // batch finished
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock keeps an invalidation that arrives mid-pass from
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }

        // The insets are applied only on a pass that follows invalidateAll; a pass with the bit
        // clear does nothing.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            AppUtils.applyInsets(this.rootLayout, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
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
        // No observed fields exist, since the local field count is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
