/*
 * Binds a key-value row layout. mapBindings fills a three-slot array using VIEW_IDS, and the
 * constructor hands the two TextViews to TwoTextItemBindingBase. Nothing is bound to data:
 * invalidateAll marks a pass as pending and requests it, and executeBindings only clears that
 * mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

public class KeyValueRowBinding extends TwoTextItemBindingBase {
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(R.id.key, 1);
        VIEW_IDS.put(com.pelleza.link.R.id.value, 2);
    }

    public long dirtyFlags = -1L;

    // bind the views.
    public KeyValueRowBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0, the key text at 1 and the value text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private KeyValueRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the base class's first TextView and slot 2 its second; slot 0, the root,
        // is not passed on.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it from that view.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x1 so that a first pass is pending right after construction.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass has no views to update, so it only clears the pending state.
            dirtyFlags = 0x0L;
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
        // No observed fields exist, so a change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
