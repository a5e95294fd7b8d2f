/*
 * Fills the maintenance-mode title and description from a UserErrorViewModel. setState stores the
 * model and marks bit 0x1, invalidateAll marks bit 0x2, and either bit makes executeBindings
 * recompute both texts. When a state is set, the title comes from its resource provider. The
 * description is the user error's message when non-empty, and the unscheduled maintenance text
 * otherwise. With no state, both texts are set to null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.appsflyer.R;
import com.ralrotec.ui.error.UserError;
import app.dialogs.UserErrorViewModel;

public class MaintenanceModeBindingImpl extends MaintenanceModeBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slots 3 to 5 are found by ID. Slots 0 to 2, the root and the two text views, come from
        // binding tags, which the constructor clears.
        viewIndexes.put(R.id.content, 3);
        viewIndexes.put(com.ralrotec.R.id.maintenance_mode_image, 4);
        viewIndexes.put(com.ralrotec.R.id.guidelineCenterHorizontally, 5);
    }

    public long mDirtyFlags = -1L;

    public MaintenanceModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, viewIndexes));
    }
    private MaintenanceModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3] ,(Guideline) bindings[5] ,(TextView) bindings[2] ,(ImageView) bindings[4] ,(TextView) bindings[1] ,(ConstraintLayout) bindings[0] );
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);

        root.setTag(com.ralrotec.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind and bit 0x1 a state change; both fall inside the 0x3
            // mask used in executeBindings.
            this.mDirtyFlags = 2;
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
    public void setState(@Nullable UserErrorViewModel state) {
        this.state = state;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserErrorViewModel state = this.state;
        // Either bit counts as a change: after setState alone the flags are 0x1, and 0x1 & 0x3 is
        // 1, so the texts are recomputed.
        long changedFlags = dirtyFlags & 0x3L;
        String stateMessage = null;
        String stateTitle;
        if (changedFlags != 0 && state != null) {
            stateTitle = state.resourceProvider.getString(com.ralrotec.R.string.maintenance_mode_title);
            UserError userError = state.userError;
            String stateUserErrorMessage;
            if (userError == null) {
                stateUserErrorMessage = null;
            } else {
                stateUserErrorMessage = userError.getMessage();
            }
            // An empty message is treated like a missing one: its length is 0, stateMessage stays
            // null, and the fallback text below is used.
            if (stateUserErrorMessage != null && stateUserErrorMessage.length() != 0) {
                stateMessage = stateUserErrorMessage;
            }
            // Without an error message the unscheduled maintenance text is shown
            if (stateMessage == null) {
                stateMessage = state.resourceProvider.getString(com.ralrotec.R.string.maintenance_mode_description_unscheduled);
            }
        } else {
            // With no state the title is null, and stateMessage keeps its null start value, so
            // both views are cleared.
            stateTitle = null;
        }
        // The texts are written only when a bit was set; a pass with no dirty bits changes
        // nothing.
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, stateMessage);
            TextViewBindingAdapter.setText(this.titleText, stateTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
