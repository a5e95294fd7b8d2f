/*
 * Binds only the tile's root ConstraintLayout and exposes it as root; with no variables or
 * observed fields, each binding pass just clears the dirty flag.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

/**
 * Binding for the header tile of the loyalty program grid. Only the root is bound; the tile's
 * view fades it in through this field.
 */
public class LoyaltyProgramGridHeaderTileBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * All bits are set at first; invalidateAll narrows it to 1, and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public LoyaltyProgramGridHeaderTileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root, and no id table, since no child view has a field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LoyaltyProgramGridHeaderTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root view; its tag is cleared once it is taken.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Stores this binding on the root view so it can be looked up from there.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable id, as none is declared.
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
