/*
 * Binding for the PIN-code entry screen. It finds seven views by id and passes them to the base
 * class in the order that constructor takes. No variables are bound. invalidateAll() sets bit 1
 * and requests a pass, executeBindings() takes and clears the flags under the lock and applies
 * insets to the root layout, and hasPendingBindings() reports whether any bit is still set.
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

import app.ui.AppUtils;

public class PinCodeBinding extends PinEntryBinding
{

    /**
     * These ids fill slots 1 to 6. Slot 0 is not listed and is read as the root layout, for seven
     * slots in all.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static
    {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.description, 2);
        viewIds.put(R.id.codeEditText, 3);
        viewIds.put(R.id.progressBar, 4);
        viewIds.put(R.id.resendCodeButton, 5);
        viewIds.put(R.id.continueButton, 6);
    }

    /**
     * Only bit 1 is used. The value starts with all bits set, and invalidateAll() in the
     * constructor replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigns rather than ORs, so any earlier bits are replaced by bit 1 alone.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int bindingIndex, Object variable, int fieldId)
    {
        // The super call registers no observable fields, so there is never a change to handle.
        return false;
    }

    @Override
    public void executeBindings()
    {
        long flags = 0L;
        synchronized (this)
        {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 1 is set. Only invalidateAll() sets that bit, so this happens once per full
        // rebind.
        if ((flags & 0x1L) != 0) {
            // Hands rootLayout to AppUtils.applyInsets() with seventeen flags. Only the third and
            // fifth are true, the same pattern the currency transfer binding uses.
            AppUtils.applyInsets(this.rootLayout, false, false, true, false, true, false, false,
                false, false, false, false, false, false, false, false, false, false);
        }
    }

    public PinCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Seven slots: the six ids in viewIds plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private PinCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The base gets slots 3, 6, 2, 4, 0, 5 and 1 in that order, each cast to the type at its
        // position. Slot 0 is the ConstraintLayout.
        super(bindingComponent, root, 0, (PinEntryEditText) bindings[3], (AppCompatButton) bindings[6], (TextView) bindings[2], (ProgressBar) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[5], (Toolbar) bindings[1]);
        this.rootLayout.setTag(null);

        // Stores this binding on the root under R.id.dataBinding, so it can be recovered from the
        // root view alone.
        root.setTag(R.id.dataBinding, this);
        // Runs after every field is set, so the first pass finds rootLayout assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
