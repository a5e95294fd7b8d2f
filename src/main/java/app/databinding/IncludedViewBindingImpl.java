/*
 * Concrete binding for a layout with several top-level views, passed in as an array. mapBindings
 * fills three slots from binding tags alone, because neither an include table nor an id table is
 * given. Slots reach the base in reverse: 2 as firstView, 1 as secondView and 0 as titleView. A
 * single dirty bit is set by invalidateAll and cleared by executeBindings, which has nothing else
 * to apply.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class IncludedViewBindingImpl extends IncludedViewBinding {

    public long dirtyFlags = -1;


    @SuppressWarnings("UnusedDeclaration")
    public IncludedViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    @SuppressWarnings("UnusedDeclaration")
    private IncludedViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] serves as the base root. All of the root views are tagged with this binding
        // below.
        super(bindingComponent, root[0], 0
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[0]
        );
        // The three views were found by binding tag, and clearing the tags after mapping leaves
        // them untagged.
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.titleView.setTag(null);
        // Given an array, setRootTag tags every root view with this binding, not only root[0].
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind. Clearing the mask makes hasPendingBindings false until the
        // next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
