/*
 * Concrete binding for the SSN registration layout, built on PinBindingBase, with its
 * ConstraintLayout root kept in rootLayout. The constructor maps seven slots and passes slots 1 to
 * 6 to the base in the base's argument order. It then clears the root's tag and registers the
 * binding on the root view. Its only binding work is the applyInsets call on rootLayout, which
 * executeBindings runs when bit 0x1 is set.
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

import app.ui.AppUtils;

import com.ralrotec.R;
import com.ralrotec.ui.custom.MaskedPinEntryEditText;

public class SsnRegistrationBinding extends PinBindingBase{
    /**
     * Assigns slots 1 to 6 by view id. Slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.fragmentRegistrationSsnSubTitle, 2);
        VIEW_IDS.put(R.id.ssnEditText, 3);
        VIEW_IDS.put(R.id.tv_invalid_ssn, 4);
        VIEW_IDS.put(R.id.progressBar, 5);
        VIEW_IDS.put(R.id.confirmButton, 6);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so every bit reads as set until invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public SsnRegistrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private SsnRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's order, not the table's. The confirm button (slot 6) comes
        // first, then the subtitle (2), progress bar (5), SSN field (3), toolbar (1) and
        // invalid-SSN text (4).
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[6]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[5]
                , (MaskedPinEntryEditText) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[4]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the only flag this class uses, so the first executeBindings runs the applyInsets
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int level) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing together under the lock keeps an invalidateAll from another
            // thread from being lost between the two steps.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Example: the constructor leaves 0x1, so the first pass calls applyInsets with
                // the third and fifth of its 17 flags true. Later passes skip the call until
                // invalidateAll runs again.
                AppUtils.applyInsets(this.rootLayout, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
