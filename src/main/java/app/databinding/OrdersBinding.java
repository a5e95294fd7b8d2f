/*
 * Binds the orders list layout, which includes a view_no_history layout. The static block
 * describes that include and the view ids, mapBindings fills a five-slot array, and the
 * constructor hands the views and the included ViewNoHistoryBinding to ListBindingBase. The
 * included binding is this binding's local field 0, so its changes reach onFieldChange.
 * invalidateAll, hasPendingBindings and executeBindings each pass the call on to it as well as
 * handling this binding's own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

public class OrdersBinding extends ListBindingBase {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Sized 5 to match the slot array that mapBindings fills.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the view in slot 1, its binding goes into slot 2, and its layout
        // is view_no_history.
        includedLayouts.setIncludes(1, new String[]{"view_no_history"}, new int[]{2}, new int[]{R.layout.view_no_history});
        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(R.id.swipeRefreshLayout, 3);
        VIEW_IDS.put(R.id.ordersRecyclerView, 4);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long dirtyFlags = -1L;

    // bind the views.
    public OrdersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, VIEW_IDS));
    }

    private OrdersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observed field used for the included binding.
        super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (ViewNoHistoryBinding) bindings[2], (com.ralrotec.ui.custom.SmoothRecyclerView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]);

        rootLayout.setTag(null);
        if (noHistoryContainer != null) {
            // Ties the included binding to this one as its containing binding.
            setContainedBinding(noHistoryContainer);
        }
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // batch finished
        synchronized (this) {
            dirtyFlags = 0x0L;
        }

        // Runs the included layout's pending bindings in the same pass, so both finish together.
        executeBindingsOn(this.noHistoryContainer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0L) {
                return true;
            }
        }

        // Work still pending in the included layout counts as pending for this binding.
        if (noHistoryContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation, and onFieldChange adds bit 0x1. For example, -1
            // becomes 0x2 here, and a later change in the included layout makes it 0x3.
            dirtyFlags = 0x2L;
        }
        // Invalidates the included layout before requesting this binding's own rebind.
        noHistoryContainer.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // local field 0 is the included no-history layout
        if (localFieldId != 0) {
            return false;
        }
        ViewNoHistoryBinding noHistory = (ViewNoHistoryBinding) object;
        // In the library, field id 0 stands for a change to the whole observed object.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        // True tells the library that a flag changed and a rebind is needed; any other field id
        // returns false.
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
