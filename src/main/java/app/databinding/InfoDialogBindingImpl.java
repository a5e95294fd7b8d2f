/*
 * Concrete binding for an info dialog layout on GuidelineBaseBinding. mapBindings fills nine
 * slots, the root layout at 0 and eight views found by id at 1 to 8, and the constructor passes
 * them in the base's parameter order. A single dirty bit ties invalidateAll to executeBindings,
 * which only clears it. Nothing is observed and no variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

public class InfoDialogBindingImpl extends GuidelineBaseBinding {

    public static final SparseIntArray indexByViewId;
    /**
     * Starts at -1 so pending work is reported from construction, before invalidateAll resets it
     * to 1.
     */
    public long dirtyFlags = -1;

    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.verticalGuidelineRootStart, 1);
        indexByViewId.put(R.id.verticalGuidelineRootEnd, 2);
        indexByViewId.put(R.id.close_iv, 3);
        indexByViewId.put(R.id.verticalGuidelineStart, 4);
        indexByViewId.put(R.id.verticalGuidelineEnd, 5);
        indexByViewId.put(R.id.header_tv, 6);
        indexByViewId.put(R.id.body_tv, 7);
        indexByViewId.put(R.id.action_tv, 8);
    }


    @SuppressWarnings("UnusedDeclaration")
    public InfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, indexByViewId));
    }

    @SuppressWarnings("UnusedDeclaration")
    private InfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is positional for the base: action_tv (8), body_tv (7), close_iv (3), the root
        // (0), header_tv (6), then the guidelines at 5, 2, 1 and 4.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
        );
        // Clears the binding tag left on containerLayout after mapping.
        this.containerLayout.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
        root.setTag(R.id.dataBinding, this);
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
        // The mask is cleared without being read, because no binding step depends on it.
        synchronized (this) {
            this.dirtyFlags = 0;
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
