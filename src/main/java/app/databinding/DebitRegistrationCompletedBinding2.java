/*
 * Binds a completion screen that includes a nested header layout and a submit button, forwarding
 * button clicks to DebitRegistrationCompletedViewModel. dirtyFlags uses three bits: 0x1 when the
 * nested header reports a change, 0x2 when setViewModel runs, and 0x4 from invalidateAll.
 * executeBindings acts on bit 0x4 alone, applying insets and attaching the click listener, and it
 * rebinds the header on every call. The view model is read only at click time.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotec.R;
import com.ralrotec.ui.debit.registration.completed.DebitRegistrationCompletedViewModel;
import app.ui.listener.IndexedClickListener;

public
class DebitRegistrationCompletedBinding2 extends DebitRegistrationCompletedBinding implements IndexedClickListener.IndexedClickHandler {

    /**
     * Three binding slots. Slot 0, the root, contains the include of
     * top_image_bottom_content_layout, whose binding is placed in slot 2. The constructor reads
     * slot 1 as the submit button.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(
                3);
        sIncludes.setIncludes(
                0, new String[] {"top_image_bottom_content_layout"},
                new int[] {2}, new int[] {
                        R.layout.top_image_bottom_content_layout});
    }
    public final View.OnClickListener gotItListener;
    public final ConstraintLayout dataBinding;
    public long dirtyFlags;

    public DebitRegistrationCompletedBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, null));
    }

    private DebitRegistrationCompletedBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // One observed local field: the header at index 0, which onFieldChange routes to
        // onChangeHeader.
        super(component, view, 1, (LottieInfoBaseBinding) bindings[2], (AppCompatButton) bindings[1]);

        dirtyFlags = -1;

        // Registers the header as a nested binding of this one, skipped when the include produced
        // no binding.
        if (header != null) {
            setContainedBinding(header);
        }
        dataBinding = (ConstraintLayout) bindings[0];
        dataBinding.setTag(null);
        submitButton.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Built once with this object as its handler and index 1, then attached to the button on
        // each full rebind.
        gotItListener = new IndexedClickListener(this,
                1);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only bit 0x4 gates this block. For example, after setViewModel alone the flags read 0x2,
        // and 0x2 & 4 is 0, so neither insets nor the listener are reapplied and only the header
        // is rebound.
        if ((dirtyFlags & 4) != 0) {
            app.ui.AppUtils.applyInsets(dataBinding, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
            this.submitButton.setOnClickListener(gotItListener);
        }
        executeBindingsOn(header);

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        header.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            case 0 :
                return onChangeHeader((LottieInfoBaseBinding) obj, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(LottieInfoBaseBinding header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DebitRegistrationCompletedViewModel viewModel) {
        // The field is assigned before the flag is set, so a click after this call already reaches
        // the new model. notifyPropertyChanged(2) reports the change to observers of this binding.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        super.notifyPropertyChanged(2);
        super.requestRebind();

    }

    @Override
    public final void onIndexedClick(int resId, View view) {
        // Copying the field into a local means a setViewModel on another thread cannot swap it
        // between the null check and the call. A click with no model set does nothing.
        DebitRegistrationCompletedViewModel viewModel = this.viewModel;

        if ((viewModel != null)) {
            viewModel.onPrimaryCtaPressed();

        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }
}
