/*
 * Binds the no-history layout from an array of root views. mapBindings searches all the roots; the
 * first root becomes the binding's root; and setRootTag marks each root so the binding can be
 * found from any of them. The flag methods keep the library's rebind cycle going with one flag, as
 * nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

/**
 * Binding for view_no_history, a merge layout inflated as root views. Its one root is the
 * container (slot 0, found by its tag); the icon, title and link are found by their ids.
 */
public class ViewNoHistoryBindingImpl extends ViewNoHistoryBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.noHistoryLink, 3);
    }

    public long mDirtyFlags = -1L;

    public ViewNoHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // roots must not be empty, because the private constructor reads roots[0]. The 4 slots
        // cover the container in slot 0 and the three ids.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private ViewNoHistoryBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
        this.noHistoryContent.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass only resets the flag. The flag starts at -1 and invalidateAll in the
            // constructor sets it to 1, so hasPendingBindings is true until this runs.
            mDirtyFlags = 0;
        }
    }
}
