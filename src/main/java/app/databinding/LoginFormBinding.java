/*
 * Binds the login form, a ConstraintLayout root with a toolbar, email and password inputs, a
 * forgot-password text, a progress bar, a login button and a scrollable background view. The
 * constructor maps eight views through mapBindings, passes seven to LoginFormBindingBase and keeps
 * the root. The only binding work is a call to AppUtils.applyInsets on the root, made each time
 * invalidateAll sets bit 0x1 and executeBindings later consumes it.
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

import app.ui.AppUtils;

import com.ralrotec.R;
import com.ralrotec.ui.custom.VoyagerTextInputLayout;

public class LoginFormBinding extends LoginFormBindingBase {

    public static final SparseIntArray sViewsWithIds;

    // Maps each view id of the layout to its index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.form_email, 2);
        sViewsWithIds.put(R.id.form_password, 3);
        sViewsWithIds.put(R.id.forgotPasswordTextView, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.loginButton, 6);
        sViewsWithIds.put(R.id.scrollableBackground, 7);
    }

    /**
     * Taken from bindings[0]; this is the view whose insets executeBindings adjusts.
     */
    public final ConstraintLayout root;

    public long dirtyFlags = -1;

    public LoginFormBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private LoginFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The indices are reordered to fit the base constructor: 4, 2, 3, 6, 5, 7, 1.
        super(bindingComponent, view, 0, (TextView) bindings[4], (VoyagerTextInputLayout) bindings[2],
                (VoyagerTextInputLayout) bindings[3], (AppCompatButton) bindings[6], (ProgressBar) bindings[5],
                (View) bindings[7], (Toolbar) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are snapshotted and reset under the lock and the copy is acted on afterwards,
        // so a concurrent invalidateAll is not lost and applyInsets runs without holding the lock.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // The third and fifth boolean arguments are true and the rest are false.
            AppUtils.applyInsets(root, false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
