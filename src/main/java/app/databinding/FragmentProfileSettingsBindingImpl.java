/*
 * Builds the appearance screen's binding from an inflated view. mapBindings collects the root and
 * five id-tagged views into slots, and the constructor hands those views to RadioGroupBindingBase.
 * No variables exist, so a binding pass only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;

/**
 * Binding for the appearance screen: three radio options (light, dark, system) under a toolbar.
 */
public class FragmentProfileSettingsBindingImpl extends RadioGroupBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.firstOption, 2);
        sViewsWithIds.put(R.id.secondOption, 3);
        sViewsWithIds.put(R.id.thirdOption, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    public long mDirtyFlags = -1L;

    public FragmentProfileSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0 plus the five ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentProfileSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: progress bar (5),
        // first option (2), second (3), toolbar (1), third (4). The three options share a type, so
        // mixing them up would go unnoticed at build and run time.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[5]
            , (com.ralrotec.ui.custom.VoyagerRadioButtonView) bindings[2]
            , (com.ralrotec.ui.custom.VoyagerRadioButtonView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.ralrotec.ui.custom.VoyagerRadioButtonView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this object for the root.
        root.setTag(R.id.dataBinding, this);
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
        // Nothing is bound, so a pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
