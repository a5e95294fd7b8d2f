/*
 * Binds the debit card home transactions layout. mapBindings fills a seven-slot array from the
 * view tree using VIEW_IDS, and the private constructor passes the typed views to
 * ListContentBindingBase. The layout has no expressions to evaluate, so the dirty flags only
 * record whether a pass is pending: invalidateAll sets them and requests a rebind, and
 * executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

public class DebitCardHomeTransactionsBinding extends ListContentBindingBase {
    /**
     * Six view ids go to slots 1 to 6; slot 0 is taken by the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(R.id.debit_card_home_transactions_header_tv, 1);
        VIEW_IDS.put(R.id.debit_card_home_transactions_view_all_tv, 2);
        VIEW_IDS.put(R.id.debit_card_home_transactions_no_transactions_tv, 3);
        VIEW_IDS.put(R.id.debit_card_home_transactions_no_transactions_divider, 4);
        VIEW_IDS.put(R.id.debit_card_home_transaction_no_transactions_group, 5);
        VIEW_IDS.put(R.id.debit_card_home_transactions_rv, 6);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x1.
     */
    public long dirtyFlags = -1L;

    // bind the views.
    public DebitCardHomeTransactionsBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the root plus the six mapped views; null means the layout includes no other
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private DebitCardHomeTransactionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, goes to the base class, which exposes it as
        // container.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Group) bindings[5], (android.widget.TextView) bindings[1], (android.view.View) bindings[4], (android.widget.TextView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.ralrotec.ui.custom.SmoothRecyclerView) bindings[6], (android.widget.TextView) bindings[2]);

        // container is a base class field filled by the super call, so it can only be used after
        // that call.
        container.setTag(null);
        // Lets the library look up this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        // Marks a pass as pending and requests it; that pass does nothing but clear the flags.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // batch finished
        synchronized (this) {
            // With nothing to bind, clearing the flags is the whole pass, and hasPendingBindings
            // reports false afterwards.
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
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
