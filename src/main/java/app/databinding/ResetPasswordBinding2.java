/*
 * Concrete binding for the password reset layout. The public constructor maps the root and five
 * id-matched views into a six-slot array. The private constructor passes the five views to
 * InputBaseBinding, keeps the root as rootLayout, clears its tag and registers the binding on the
 * root. On each pass that follows invalidateAll, one AppUtils.applyInsets call adjusts rootLayout.
 * The first such pass comes from the constructor.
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

import com.ralrotec.R;
import com.ralrotec.ui.custom.VoyagerTextInputLayout;

import app.ui.AppUtils;

public class ResetPasswordBinding2 extends app.databinding.InputBaseBinding {

    public static final SparseIntArray viewIds; // View id -> index in the bindings array
    static {
        // The ids are numbered 1 through 5 because slot 0 holds the root, which mapBindings places
        // itself.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.resetDetailsTextView, 2);
        viewIds.put(R.id.emailEditText, 3);
        viewIds.put(R.id.resetButton, 4);
        viewIds.put(R.id.progressBar, 5);
    }

    /**
     * The superclass is not given the root, so this class keeps it for the tag reset and for
     * applyInsets.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, which reports pending work until the first pass. The
     * constructor's invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public ResetPasswordBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views have to be mapped before the superclass constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 6, null,
                viewIds));
    }

    private ResetPasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. Slot 3 (emailEditText) is cast to
        // VoyagerTextInputLayout and goes first, and slot 1, the toolbar, goes last.
        super(bindingComponent, root, 0, (VoyagerTextInputLayout) bindings[3], (ProgressBar) bindings[5],
                (AppCompatButton) bindings[4], (TextView) bindings[2], (Toolbar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has placed the root in slot 0.
        this.rootLayout.setTag(null);
        // Registers this binding on the root so that DataBindingUtil.getBinding(root) can return
        // it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock and the views are handled after it is
            // released. An invalidateAll during that work sets 0x1 again for the next pass instead
            // of being cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit set by invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            // Worked example: a copy of 0x1 passes the mask test and insets are applied; a copy of
            // 0 skips the call. Here the third and fifth flags are true; their meaning lies in
            // AppUtils.applyInsets.
            AppUtils.applyInsets(
                this.rootLayout,
                false,
                false,
                true,
                false,
                true,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                    false
            );
        }
    }

    /**
     * Returns if DataBinding has pending bindings left to bind.
     */
    @Override
    public boolean hasPendingBindings() {
        // Nonzero, including the starting -1, means a pass is still owed.
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets the single bit this binding uses under the lock, then schedules executeBindings
        // outside it.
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
