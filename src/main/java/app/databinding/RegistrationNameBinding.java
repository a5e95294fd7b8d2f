/*
 * Binds a name entry screen with two VoyagerTextInputLayout fields, two text views, a toolbar, a
 * progress bar and a continue button, handing them to TextInputBinding. Apart from applying insets
 * to the root after each invalidateAll, it does no binding work. It has no variables or observed
 * fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;
import com.ralrotec.ui.custom.VoyagerTextInputLayout;

public class RegistrationNameBinding extends TextInputBinding  {

    /**
     * Seven ids map to slots 1 to 7; slot 0 is the root, hence the size of 8.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(
                R.id.toolbar, 1);
        sViewsWithIds.put(
                R.id.fragmentRegistrationNameSubTitle, 2);
        sViewsWithIds.put(
                R.id.fragmentRegistrationNameWarning, 3);
        sViewsWithIds.put(
                R.id.form_name, 4);
        sViewsWithIds.put(
                R.id.form_last_name, 5);
        sViewsWithIds.put(
                R.id.progressBar, 6);
        sViewsWithIds.put(
                R.id.continueButton, 7);
    }
    public final ConstraintLayout dataBinding;
    public long dirtyFlags;

    public RegistrationNameBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
    }

    private RegistrationNameBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Views go to the superclass in its parameter order: slot 7, the button, is first and slot
        // 1, the toolbar, is last.
        super(component, view, 0, (AppCompatButton) bindings[7], (VoyagerTextInputLayout) bindings[5], (VoyagerTextInputLayout) bindings[4],
                (TextView) bindings[2], (TextView) bindings[3], (ProgressBar) bindings[6], (Toolbar) bindings[1]);

        // All bits set until invalidateAll narrows them to bit 1.
        dirtyFlags = -1;

        dataBinding = (ConstraintLayout) bindings[0];
        dataBinding.setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The read and the clear share one lock so an invalidation during the bind sets the
            // flags again and is not lost.
            this.dirtyFlags = 0;
        }

        // invalidateAll is the only setter of bit 1, so insets are applied on the first bind and
        // again after each later invalidateAll; any other rebind skips this.
        if ((dirtyFlags & 1) != 0) {
            app.ui.AppUtils.applyInsets(dataBinding, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the one bit in use; requestRebind then schedules executeBindings.
            dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        // No observed fields exist, so every field change is ignored.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
