/*
 * Concrete binding for the verification code layout. The public constructor maps the root and six
 * id-matched views into a seven-slot array. The private constructor passes all seven to
 * VerificationCodeBaseBinding, clears the root layout's tag and registers the binding on the root.
 * The layout has no expressions, so executeBindings only resets the flags that invalidateAll sets;
 * the constructor schedules the first such pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.ralrotec.R;

public class VerificationCodeBinding extends app.databinding.VerificationCodeBaseBinding {

    public static final SparseIntArray viewIds; // View id -> index in the bindings array
    static {
        // The ids are numbered 1 to 6; slot 0 is the root, which mapBindings fills itself.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.fragmentSecurityVerificationCodeDescription, 2);
        viewIds.put(R.id.fragmentSecurityVerificationCodeInput, 3);
        viewIds.put(R.id.fragmentSecurityVerificationCodeResendCodeBtn, 4);
        viewIds.put(R.id.fragmentSecurityVerificationCodeContinueBtn, 5);
        viewIds.put(R.id.fragmentSecurityVerificationCodeProgressBar, 6);
    }

    /**
     * Starts at -1 so that work is reported as pending until the first pass resets it to 0.
     */
    public long dirtyFlags = -1L;

    public VerificationCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views have to be mapped before the superclass constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null,
                viewIds
        ));
    }

    private VerificationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order, not the slot numbers. Slot 5, the continue
        // button, goes first, and slot 0, the root, goes last and becomes rootLayout. Worked
        // example: R.id.fragmentSecurityVerificationCodeInput maps to 3, so bindings[3] is cast to
        // PinEntryEditText.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[5], (TextView) bindings[2],
                (PinEntryEditText) bindings[3], (ProgressBar) bindings[6], (TextView) bindings[4],
                (Toolbar) bindings[1], (ConstraintLayout) bindings[0]);

        // Clears the root's layout tag after mapping. rootLayout here is slot 0, the root itself.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns if DataBinding has pending bindings left to bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // The bit is set under the lock, and requestRebind is called after the lock is released.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
