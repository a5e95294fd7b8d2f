/*
 * Binds a transaction list row, a LinearLayout root with a header text and divider followed by the
 * transaction's name, status and amount, with no variables. mapBindings collects the six views,
 * the private constructor passes five to DividerBinding and clears the root's tag, and dirtyFlags
 * only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ralrotec.R;

public class ItemTransactionBinding extends DividerBinding {

    public static final SparseIntArray sViewsWithIds;

    // Maps each view id of the layout to its index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerTextView, 1);
        sViewsWithIds.put(R.id.headerDivider, 2);
        sViewsWithIds.put(R.id.transactionName, 3);
        sViewsWithIds.put(R.id.transactionStatus, 4);
        sViewsWithIds.put(R.id.transactionAmount, 5);
    }

    public long dirtyFlags = -1;

    public ItemTransactionBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root at 0 and the five ids of sViewsWithIds at 1 to 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ItemTransactionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass order is divider (2), header (1), amount (5), name (3), status (4).
        super(bindingComponent, view, 0, (View) bindings[2], (TextView) bindings[1], (TextView) bindings[5],
                (TextView) bindings[3], (TextView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);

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
        // There are no expressions, so a rebind only resets the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
