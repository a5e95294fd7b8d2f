/*
 * Concrete binding for a merge layout, whose top-level views share no single parent, so it is
 * built from an array of roots. No id map is given, so mapBindings finds both bound views through
 * their binding tags. The private constructor passes them to TwoViewBinding with roots[0] as the
 * root, clears their tags and registers the binding on every root. There are no expressions, so
 * executeBindings only resets the flags that invalidateAll sets.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MergedTwoViewBinding extends app.databinding.TwoViewBinding {

    public long dirtyFlags = -1L;

    /**
     * roots must hold at least one view, because roots[0] is read when the superclass is built.
     */
    public MergedTwoViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The views have to be mapped before the superclass constructor runs
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent,
                roots, 2, null,
                null));
    }

    private MergedTwoViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 1 becomes contentView and slot 0 becomes titleView, following the numbers in the
        // layout's binding tags.
        super(bindingComponent, roots[0], 0, (View) bindings[1], (TextView) bindings[0]);
        this.contentView.setTag(null);
        this.titleView.setTag(null);
        // Tags each top-level view with this binding, since a merge layout has no single root to
        // tag.
        this.setRootTag(roots);
        // Sets bit 0x1 and schedules the first pass. That pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns if DataBinding has pending bindings left to bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
