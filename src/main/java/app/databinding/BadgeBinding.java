/*
 * Binds the badge layout, a ConstraintLayout root holding an image view and a text view, with no
 * variables or expressions. mapBindings gathers the three views into an array by the indices in
 * sViewsWithIds, the private constructor hands them to BadgeBindingBase, and dirtyFlags only
 * records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralrotec.R;

public class BadgeBinding extends BadgeBindingBase {

    public static final SparseIntArray sViewsWithIds;

    // Maps each view id of the layout to its index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badgeImageView, 1);
        sViewsWithIds.put(R.id.badgeTextView, 2);
    }

    public long dirtyFlags = -1;

    public BadgeBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root at index 0 and the two ids of sViewsWithIds at 1 and 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private BadgeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[2],
                (ConstraintLayout) bindings[0]);
        // root was already assigned by the superclass from bindings[0], so this clears the tag on
        // the root view.
        this.root.setTag(null);

        view.setTag(R.id.dataBinding, this);

        // Marks the binding dirty and requests the first rebind.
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
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
