/*
 * Binds a checklist row made of a root ConstraintLayout, an image and a text view, handing the two
 * child views to ImageTextItemBinding. The layout has no expressions, so dirtyFlags only records
 * that a rebind is queued. invalidateAll sets it and requestRebind schedules executeBindings.
 * executeBindings clears it, which makes hasPendingBindings false again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

public class CloseAccountChecklistItemBinding extends ImageTextItemBinding  {

    /**
     * Maps the two child view ids to slots 1 and 2 of the array that mapBindings fills. Slot 0
     * holds the root, which is why the array size is 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(
                R.id.close_account_checklist_list_item_iv, 1);
        sViewsWithIds.put(
                R.id.close_account_checklist_list_item_tv, 2);
    }
    public long dirtyFlags;

    public CloseAccountChecklistItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private CloseAccountChecklistItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ImageView) bindings[1], (TextView) bindings[2]);

        // The -1 value is replaced at once by invalidateAll at the end of the constructor, which
        // also queues the first bind.
        dirtyFlags = -1;

        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
