/*
 * Binds the welcome layout to WelcomeBinding. Six slots are mapped: the logo, both buttons and the
 * button group by ID, and the two ConstraintLayouts in slots 0 and 1 by binding tag. All six are
 * handed to the superclass. invalidateAll marks bit 0x1 and schedules a pass that applies window
 * insets to the top container; nothing else is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.AppUtils;
import com.ralrotec.R;

public class WelcomeBindingImpl extends WelcomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 5 are found by ID; slots 0 and 1 are not listed, so they must carry binding tags
     * in the layout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.logo, 2);
        viewIndexes.put(R.id.signUpButton, 3);
        viewIndexes.put(R.id.loginButton, 4);
        viewIndexes.put(R.id.buttonGroup, 5);
    }

    public long mDirtyFlags = -1L;

    public WelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 6 slots cover indices 0 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, viewIndexes));
    }
    private WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 5, the button group, goes first,
        // and slots 1 and 0 go last.
        super(bindingComponent, root, 0, (Group) bindings[5] ,(AppCompatButton) bindings[4] ,(ImageView) bindings[2] ,(AppCompatButton) bindings[3] ,(ConstraintLayout) bindings[1] ,(ConstraintLayout) bindings[0] );
        // These fields are assigned in the superclass constructor, so their tags can be cleared
        // only after super returns.
        this.topContainer.setTag(null);
        this.bottomContainer.setTag(null);

        root.setTag(R.id.dataBinding, this);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps an invalidateAll made during the pass from
            // being lost.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only on passes that follow an invalidateAll, the one place where bit 0x1 is
            // set.
            AppUtils.applyInsets(topContainer,false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
