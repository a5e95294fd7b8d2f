/*
 * Connects the birthday registration layout to BirthdayBinding. The constructor maps eight view
 * slots, passes seven of them to the superclass, and keeps the root ConstraintLayout.
 * invalidateAll marks bit 0x1 and requests a rebind; when executeBindings sees that bit, it
 * applies window insets to the root layout in one call. Nothing else is bound, so each later
 * invalidateAll repeats only that insets call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralrotec.R;
import app.ui.AppUtils;

public class BirthdayBindingImpl extends BirthdayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 are looked up by view ID; slot 0, the root, is found by its binding tag
     * instead.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.toolbar, 1);
        viewIndexes.put(R.id.toolbarTitle, 2);
        viewIndexes.put(R.id.fragmentRegistrationBirthdaySubTitle, 3);
        viewIndexes.put(R.id.birthdayInputLayout, 4);
        viewIndexes.put(R.id.birthdayEditText, 5);
        viewIndexes.put(R.id.progressBar, 6);
        viewIndexes.put(R.id.confirmButton, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public BirthdayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 8 slots cover indices 0 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, viewIndexes));
    }
    private BirthdayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order, which differs from slot order: the
        // edit text in slot 5 comes first.
        super(bindingComponent, root, 0, (TextInputEditText) bindings[5] ,(TextInputLayout) bindings[4] ,(AppCompatButton) bindings[7] ,(TextView) bindings[3] ,(ProgressBar) bindings[6] ,(Toolbar) bindings[1] ,(TextView) bindings[2] );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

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
            // Taking and clearing the flags together under the lock keeps an invalidateAll made
            // during the pass from being lost.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Runs on the first pass after construction and after each invalidateAll, the only
            // places where bit 0x1 is set.
            AppUtils.applyInsets(rootLayout,false, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
