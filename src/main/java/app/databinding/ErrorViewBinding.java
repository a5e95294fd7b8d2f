/*
 * Binds the error view layout, which holds an icon, a title, a description, a try-again label with
 * a separate touch target and a loading progress bar, and declares no variables. The public
 * constructor has mapBindings collect seven views, and the private constructor passes them to the
 * superclass in the order its constructor takes them. dirtyFlags only signals whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelleza.link.R;

public class ErrorViewBinding extends ProgressRowBinding {

    public static final SparseIntArray sViewsWithIds;

    // Maps each view id of the layout to its index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_icon, 1);
        sViewsWithIds.put(com.ralrotec.R.id.error_title, 2);
        sViewsWithIds.put(com.ralrotec.R.id.error_description, 3);
        sViewsWithIds.put(com.ralrotec.R.id.error_try_again, 4);
        sViewsWithIds.put(com.ralrotec.R.id.error_try_again_touch, 5);
        sViewsWithIds.put(com.ralrotec.R.id.error_view_loading, 6);
    }

    public long dirtyFlags = -1;

    public ErrorViewBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: index 0 is the root ConstraintLayout, and 1 to 6 are the views of
        // sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private ErrorViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order matters: the description (3) comes before the icon (1) and the title (2), then 4,
        // 5 and 6 follow, with the root last.
        super(bindingComponent, view, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[4], (View) bindings[5], (ProgressBar) bindings[6],
                (ConstraintLayout) bindings[0]);
        this.container.setTag(null);

        view.setTag(com.ralrotec.R.id.dataBinding, this);

        // Leaves dirtyFlags at 1, so hasPendingBindings stays true until the first
        // executeBindings.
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
