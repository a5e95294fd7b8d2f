/*
 * Shows a title and description taken from the view model's upgrade through its resource provider,
 * and shows or hides the message text from a Boolean LiveData. The view model arrives through
 * setViewModel(), which raises bit 2. A LiveData change comes back through onFieldChange() and
 * raises bit 1. invalidateAll() sets bit 4. Each executeBindings() pass takes and clears the flags
 * under the lock, then uses masks to update only the parts whose inputs changed. The constructor
 * must call invalidateAll() after the views are set, so the first pass registers the observer and
 * fills the texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.appsflyer.R;

import app.dialogs.UpgradeViewModel;
import app.ui.AppUtils;

public class MaintenanceModeBinding extends MaintenanceModeBaseBinding {

    /**
     * These ids fill slots 4 to 7. Slots 0 to 3 are not listed and are read directly by the
     * private constructor, for eight slots in all.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static
    {
        viewIds.put(R.id.content, 4);
        viewIds.put(com.ralrotec.R.id.maintenance_mode_image, 5);
        viewIds.put(com.ralrotec.R.id.guidelineCenterHorizontally, 6);
        viewIds.put(com.ralrotec.R.id.updateNowButton, 7);
    }

    /**
     * Bit 1 means suggestLiveData changed, bit 2 a new view model, and bit 4 a full rebind from
     * invalidateAll(). All bits start set until invalidateAll() leaves only 4.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void executeBindings() {
        long flags;
        boolean should;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        UpgradeViewModel viewModel = this.viewModel;
        LiveData<Boolean> suggestLiveData = null;
        Boolean value = null;
        String title = null;
        String subtitle = null;
        int visibility = 0;
        // Mask 7 covers all three bits, so the LiveData is re-observed and re-read on any change.
        if ((flags & 7L) != 0) {
            if (viewModel != null) {
                suggestLiveData = viewModel.suggestLiveData;
            }
            // Re-registers local field 0 on the current suggestLiveData, or on null if there is
            // none. Later value changes then reach onFieldChange() with id 0.
            updateLiveDataRegistration(0, suggestLiveData);
            if (suggestLiveData != null) {
                value = suggestLiveData.getValue();
            }
            // A missing view model, a missing LiveData and an unset value all count as false.
            if (value == null) {
                should = false;
            } else {
                should = value;
            }
            if ((flags & 7L) != 0) {
                if (should) {
                    flags |= 16L;
                } else {
                    flags |= 8L;
                }
            }
            // For example, value false gives View.INVISIBLE, while true leaves visibility at 0,
            // which is View.VISIBLE.
            if (!should) {
                visibility = View.INVISIBLE;
            }
        } else {
            should = false;
        }
        if ((flags & 7L) != 0) {
            this.messageText.setVisibility(visibility);
        }
        // Mask 6 leaves out bit 1. Flags 1 gives 1 & 6 = 0, so a LiveData change alone does not
        // reread the texts, while a new view model (2) or a full rebind (4) does.
        if ((flags & 6L) != 0) {
            if (viewModel != null) {
                // Both strings come from the upgrade's description and title, resolved by the view
                // model's resource provider. With no view model they stay null and both text views
                // are set to null.
                subtitle = viewModel.resourceProvider.getString(viewModel.upgrade.getDescription());
                title = viewModel.resourceProvider.getString(viewModel.upgrade.getTitle());
            }
            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
        // Bit 4 is raised only by invalidateAll(), so insets are applied to buttonLayout once per
        // full rebind.
        if ((flags & 0x4L) != 0) {
            AppUtils.applyInsets(buttonLayout, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 4 rather than ORing, and the masks of 7 and 6 still cover
            // that bit.
            this.mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        // Only local field 0, the suggestLiveData, is registered. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSuggestLiveData((LiveData) object, localFieldId2);
        }
        return false;
    }

    public MaintenanceModeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private MaintenanceModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot used for suggestLiveData. Slot 0
        // becomes buttonLayout, and slots 1, 3 and 2 become the message, title and subtitle texts.
        super(bindingComponent, root, 1, (TextView) bindings[1], (ConstraintLayout) bindings[4], (Guideline) bindings[6], (TextView) bindings[3], (ImageView) bindings[5], (TextView) bindings[2], (ConstraintLayout) bindings[0], (Button) bindings[7]);
        messageText.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        buttonLayout.setTag(null);

        root.setTag(com.ralrotec.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void setViewModel(@Nullable UpgradeViewModel viewModel) {
        // Stores the model before raising bit 2, so the scheduled pass reads it and re-observes
        // its LiveData.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    private boolean onChangeViewModelSuggestLiveData(LiveData<Boolean> viewModelSuggestLiveData, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
