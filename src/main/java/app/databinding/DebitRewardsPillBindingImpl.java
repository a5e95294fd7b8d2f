/*
 * Concrete binding for a small pill layout on ImageTextBaseBinding2. mapBindings fills four slots:
 * the root layout at 0, the message TextView at 1, and two image views found by id at 2 and 3,
 * which reach the base in reverse slot order. Nothing is observed, so a single dirty bit set by
 * invalidateAll drives the one binding step, a text scale applied to messageView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;

public class DebitRewardsPillBindingImpl extends ImageTextBaseBinding2 {

    public static final SparseIntArray indexByViewId;
    public long dirtyFlags = -1;

    static {
        // Only slots 2 and 3 are found by id. Slots 0 and 1 carry binding tags, which the
        // constructor clears.
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.checkbox, 2);
        indexByViewId.put(com.ralrotec.R.id.arrow, 3);
    }


    @SuppressWarnings("UnusedDeclaration")
    public DebitRewardsPillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, indexByViewId));
    }

    @SuppressWarnings("UnusedDeclaration")
    private DebitRewardsPillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, onFieldChange is never consulted about an observed field. The
        // casts run from bindings[3] down to bindings[1].
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageView.setTag(null);
        root.setTag(com.ralrotec.R.id.dataBinding, this);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The bit comes only from the initial -1 or from invalidateAll, so the 0.5 scale is
        // reapplied once per invalidation, not on every rebind request.
        if ((dirtyFlags & 0x1L) != 0) {
            app.ui.ApplicationModule.applyTextScale(this.messageView, 0.5);
        }
    }

    /**
     * Returns true for every variableId while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
