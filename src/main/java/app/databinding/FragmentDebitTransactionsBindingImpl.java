/*
 * Binds the debit transactions layout with nothing but the root; a single dirty flag drives the
 * standard rebind cycle. The constructor maps one slot, clears the root's tag, tags the root with
 * this binding and marks it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

/**
 * Binding for the debit card transactions layout: only its root is bound.
 */
public class FragmentDebitTransactionsBindingImpl extends RootOnlyBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Left empty: no child view has a slot, so mapBindings fills only slot 0, with the root.
        sViewsWithIds = new SparseIntArray();

    }

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to bit 0 before the
     * first pass.
     */
    public long mDirtyFlags = -1L;

    public FragmentDebitTransactionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private FragmentDebitTransactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        ((View) bindings[0]).setTag(null);
        // DataBindingUtil.getBinding reads this tag to find the binding from its root view.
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
        // No layout variable exists, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
