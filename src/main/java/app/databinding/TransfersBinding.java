/*
 * Binds a list screen with a SwipeRefreshLayout, a SmoothRecyclerView and an included
 * empty-history layout, handing them to RecyclerRefreshBinding. Its only binding work is
 * delegating to the nested ViewNoHistoryBinding. executeBindings clears its own flags and rebinds
 * the nested binding, invalidateAll invalidates both, and hasPendingBindings asks both. Bit 0x2
 * comes from invalidateAll and bit 0x1 from a nested change, and executeBindings treats them
 * alike.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrotec.R;
import com.ralrotec.ui.custom.SmoothRecyclerView;

public class TransfersBinding extends RecyclerRefreshBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots. The view in slot 1 contains the view_no_history include, whose binding goes
        // to slot 2. Slots 3 and 4 come from the id map below, and slot 0 is the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                5);
        sIncludes.setIncludes(
                1, new String[] {"view_no_history"},
                new int[] {2}, new int[] {
                        R.layout.view_no_history});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(
                R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(
                R.id.transfersRecyclerView, 4);
    }
    public long dirtyFlags;

    public TransfersBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order differs from parameter order: the nested binding from slot 2 is passed second and
     * the slot 1 layout third.
     */
    private TransfersBinding(DataBindingComponent component, View view, Object[] bindings) {
        // One local field: the included noHistoryContainer binding is observed as field 0.
        super(component, view, 1, (ConstraintLayout) bindings[0], (ViewNoHistoryBinding) bindings[2], (ConstraintLayout) bindings[1],
                (SwipeRefreshLayout) bindings[3], (SmoothRecyclerView) bindings[4]);

        dirtyFlags = -1;

        content.setTag(null);
        // Registers the nested binding with this one only when the include produced it.
        if (noHistoryContainer != null) {
            setContainedBinding(noHistoryContainer);
        }
        content.setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs on every bind regardless of which bit was set, so the nested layout is always
        // brought up to date.
        executeBindingsOn(noHistoryContainer);

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidating the nested binding too means its views are fully rebound when
        // executeBindingsOn next runs.
        noHistoryContainer.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            case 0 :
                return onChangeNoContent((ViewNoHistoryBinding) obj, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; any other id leaves the flags untouched.
     */
    private boolean onChangeNoContent(ViewNoHistoryBinding noContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (noHistoryContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
