/*
 * Binds the two-step verification prompt layout. mapBindings fills a seven-slot array from the
 * view tree using VIEW_IDS, and the private constructor hands the typed views to
 * AbstractTwoStepVerificationPromptBinding while keeping the root ConstraintLayout itself.
 * invalidateAll sets bit 0x1 and requests a rebind. executeBindings then takes the flags under the
 * lock and applies window insets to the root through AppUtils.applyInsets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;
import com.ralrotec.R;

public class TwoStepVerificationPromptBinding extends AbstractTwoStepVerificationPromptBinding {
    /**
     * Six view ids go to slots 1 to 6; slot 0 is filled with the root by mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.fragmentTwoStepVerificationPromptDescription, 2);
        VIEW_IDS.put(R.id.fragmentTwoStepVerificationPromptHelp, 3);
        VIEW_IDS.put(R.id.fragmentTwoStepVerificationPromptTypesRecycler, 4);
        VIEW_IDS.put(R.id.fragmentTwoStepVerificationPromptContinueBtn, 5);
        VIEW_IDS.put(R.id.fragmentTwoStepVerificationPromptProgressBar, 6);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x1.
     */
    public long dirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // bind the views.
    public TwoStepVerificationPromptBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the root plus the six mapped ids; null means the layout includes no other layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private TwoStepVerificationPromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order. For example, the continue
        // button in slot 5 is the first argument, the description in slot 2 the second, and the
        // toolbar in slot 1 the last.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[5], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ProgressBar) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[1]);
        // The root in slot 0 is kept here so that executeBindings can apply insets to it.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding under R.id.dataBinding so the library can find it from its root
        // view.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x1, so the first pass after construction applies the insets.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // batch finished
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps a concurrent invalidation
            // from being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }

        // Only bit 0x1 is ever set. When it is clear, for example on a pass with nothing
        // invalidated, the insets are not applied again.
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
        // The local field count is 0, so no observed field can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
