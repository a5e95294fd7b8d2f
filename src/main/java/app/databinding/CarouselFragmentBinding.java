/*
 * Binds the carousel screen, a view pager with guidelines, page indicator, progress bar and
 * register button, to a DebitRegisterViewModel. setViewModel or invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and applies only the work they select: the button title from the view model and a one-time
 * insets call on the root layout. The dirty flags are shared by the setter, hasPendingBindings and
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.AppUtils;

public class CarouselFragmentBinding extends CarouselBindingBase  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Unbound views are looked up by id; slots 2 to 6 follow the tagged root in slot 0 and the
        // register button in slot 1.
        sViewIds.put(com.ralrotec.R.id.startMargin, 2);
        sViewIds.put(com.ralrotec.R.id.endMargin, 3);
        sViewIds.put(com.ralrotec.R.id.carouselViewPager, 4);
        sViewIds.put(com.ralrotec.R.id.indicator, 5);
        sViewIds.put(com.ralrotec.R.id.progressBarAvailable, 6);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CarouselFragmentBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a 7-slot array: tagged views take their tag's index and views whose id
        // is in sViewIds take the mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }
    private CarouselFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must list slots in the order of the base constructor's parameters; a wrong
        // index fails at run time with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.ralrotec.ui.carousel.VoyagerCircularViewPager) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.ralrotec.ui.dashboard.ui.VoyagerScrollingPagerIndicator) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Clears the binding tag so the button's tag is free once it has been mapped.
        this.registerButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view returns this
        // instance.
        root.setTag(com.ralrotec.R.id.dataBinding, this);
        // Called last, after every view field is assigned, so the first pass can use all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial-bind bit is set, yet the title still updates because
                // executeBindings tests it with the 0x3 mask.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the view model; any other id returns false and leaves everything
        // unchanged.
        if (2 == variableId) {
            setViewModel((app.debit.register.DebitRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.debit.register.DebitRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 marks that the view model changed; the title depends on it through the 0x3
            // mask.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 2 changed before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (the local field count is 0), so no change ever marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelActionTitleRes = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a change that arrives during binding
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.debit.register.DebitRegisterViewModel viewModel = mViewModel;

        // A null view model leaves the resource id at 0. For example, with flags 0x2 and no view
        // model, the button receives 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.actionTitleRes
                    viewModelActionTitleRes = viewModel.getActionTitleRes();
                }
        }
        // Insets are applied only on the initial-bind bit, so setting a new view model does not
        // repeat the call.
        if ((dirtyFlags & 0x2L) != 0) {
            AppUtils.applyInsets(mboundView0, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.registerButton.setText(viewModelActionTitleRes);
        }
    }
    // bit 0: view model changed; bit 1: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
