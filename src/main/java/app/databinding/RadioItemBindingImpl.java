/*
 * Concrete RadioItemBinding. mapBindings finds five views by id plus the root in slot 0, and the
 * constructor passes them on, clears the root's tag and requests a first pass. No code here
 * chooses which icon shows for a state, because executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import com.ralrotec.R;

public class RadioItemBindingImpl extends RadioItemBinding {

    /**
     * Slots 1 to 5 are found by view id; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_title, 1);
        sViewsWithIds.put(R.id.barrier_radio_button, 2);
        sViewsWithIds.put(R.id.selectedIcon, 3);
        sViewsWithIds.put(R.id.deselectedIcon, 4);
        sViewsWithIds.put(R.id.disabledIcon, 5);
    }

    public RadioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots, indexes 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RadioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor order is barrier, deselected, disabled, title, selected, which maps
        // to slots 2, 4, 5, 1 and 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0 and requests a rebind; the resulting pass binds nothing but clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flags so hasPendingBindings turns false; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
