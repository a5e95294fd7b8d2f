/*
 * Concrete IconLabelBinding. mapBindings collects three slots: the root, the label from slot 1,
 * which has no id entry, and the icon by id. The constructor clears the lookup tags and requests a
 * rebind. executeBindings applies a text scale of 1.0 to the label whenever invalidateAll has set
 * bit 0.
 */
package app.databinding;

import android.view.View;

import com.appsflyer.R;

public class IconLabelBindingImpl extends IconLabelBinding {

    /**
     * Only the icon is looked up by id, and its id constant comes from the R class imported above.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
    }

    public IconLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array length of 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private IconLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Clears the plain tag that located the label during mapping.
        this.label.setTag(null);
        // The tag key comes from com.ralrotec.R, unlike the icon id above.
        root.setTag(com.ralrotec.R.id.dataBinding, this);
        // Narrows the all-ones initializer to bit 0 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs once per invalidateAll; later calls see a zero mask and skip it.
            app.ui.ApplicationModule.applyTextScale(this.label, 1.0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
