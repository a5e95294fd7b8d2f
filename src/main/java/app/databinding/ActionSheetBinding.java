/*
 * Binds the action sheet layout, a CardView root with a title and two button text views, which has
 * no variables or expressions. The public constructor lets mapBindings collect the views, the
 * private one passes them to the superclass and registers the binding, and dirtyFlags tracks
 * whether a rebind is pending between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.ralrotec.R;

public class ActionSheetBinding extends ViewBindingBase {

    public static final SparseIntArray sViewsWithIds;

    // Maps each view id of the layout to its index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutActionSheetTitle, 1);
        sViewsWithIds.put(R.id.layoutActionSheetButtonPrimary, 2);
        sViewsWithIds.put(R.id.layoutActionSheetButtonSecondary, 3);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1.
     */
    public long dirtyFlags = -1;

    public ActionSheetBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: index 0 holds the root, and indices 1 to 3 hold the views listed in
        // sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ActionSheetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the two buttons before the title, so the array is read in the order
        // 2, 3, 1.
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((CardView) bindings[0]).setTag(null);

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
        synchronized(this) {
            // Only clears the flag, since nothing is written to the views.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
