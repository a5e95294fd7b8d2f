/*
 * Binds a layout with several root views to VoyagerBadgeBinding. mapBindings walks the roots array
 * and fills four slots from binding tags, since no ID map is passed. The constructor clears those
 * tags, tags each root with this binding, and schedules one pass that only resets the dirty flags.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.ui.custom.VoyagerBadgeTextView;

public class VoyagerBadgeBindingImpl extends VoyagerBadgeBinding  {

    public long mDirtyFlags = -1L;

    public VoyagerBadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Passing null for both the includes and the ID map means every slot must come from a
        // binding tag.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, null));
    }
    private VoyagerBadgeBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root view. The label sits in slot 0 but is the last
        // superclass argument.
        super(bindingComponent, roots[0], 0, (Barrier) bindings[1] ,(VoyagerBadgeTextView) bindings[2] ,(ImageView) bindings[3] ,(TextView) bindings[0] );
        this.barrier.setTag(null);
        this.badgeView.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        // Tags each root in the array with this binding, since no single root view holds the whole
        // layout.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a pass does; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
