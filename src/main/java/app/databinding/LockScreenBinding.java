/*
 * Binds the lock screen to a LockScreenViewModel: it observes the view model's authenticating
 * LiveData to show the progress bar, and wires the unlock and fallback buttons through
 * IndexedClickListener. Bit 0 of mDirtyFlags marks a LiveData change, bit 1 a new view model and
 * bit 2 the initial bind. executeBindings re-registers the LiveData, shows or hides the progress
 * bar, and on the initial bind attaches click listeners and applies insets. Clicks arrive in
 * onIndexedClick by index: unlock resets the fallback state and starts a manual authentication,
 * and fallback starts an asynchronous sign-out whose subscription is stored in the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.listener.IndexedClickListener;
import io.reactivex.internal.operators.completable.CompletableDoFinally;
import app.ui.AppUtils;

public class LockScreenBinding extends LockScreenBindingBase implements IndexedClickListener.IndexedClickHandler {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Slots 5 to 8 are views without binding expressions; slots 0 to 4 are found through their
        // binding tags.
        sViewIds.put(com.ralrotec.R.id.lockScreenContent, 5);
        sViewIds.put(com.ralrotec.R.id.voyagerLogoImageView, 6);
        sViewIds.put(com.ralrotec.R.id.lockedTextView, 7);
        sViewIds.put(com.ralrotec.R.id.description, 8);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback1;

    public LockScreenBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIds));
    }
    private LockScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the authenticating LiveData that executeBindings
        // registers at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        this.fallbackButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        this.unlockButton.setTag(null);
        // Clearing the tags above and storing this binding on the root finish the mapping before
        // any listener exists.
        root.setTag(com.ralrotec.R.id.dataBinding, this);
        // listeners
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial-bind bit is set, but the 0x7 mask in executeBindings also
                // rereads the LiveData.
                mDirtyFlags = 0x4L;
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
        if (2 == variableId) {
            setViewModel((com.ralrotec.ui.lock.LockScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralrotec.ui.lock.LockScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting a view model marks bit 1, which makes executeBindings move the LiveData
            // registration to the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the authenticating LiveData; any other slot id returns false.
                return onChangeViewModelAuthenticating((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAuthenticating(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAuthenticating, int fieldId) {
        // Only fieldId 0 marks bit 0 and reports a change; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelAuthenticatingGetValueInt1 = false;
        int viewModelAuthenticatingViewVISIBLEViewGONE3 = 0;
        java.lang.Boolean viewModelAuthenticatingGetValue = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrotec.ui.lock.LockScreenViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAuthenticating = null;

        // Any of the three bits forces a reread, because the progress bar depends on the view
        // model, its LiveData and the first pass.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.authenticating
                    viewModelAuthenticating = viewModel.authenticating;
                }
                // Binds slot 0 to the current LiveData, or clears it when the view model is null,
                // so later values call onFieldChange.
                updateLiveDataRegistration(0, viewModelAuthenticating);


                if (viewModelAuthenticating != null) {
                    // read viewModel.authenticating.getValue()
                    viewModelAuthenticatingGetValue = viewModelAuthenticating.getValue();
                }


                // read safeUnbox(viewModel.authenticating.getValue())
                viewModelAuthenticatingGetValueInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAuthenticatingGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelAuthenticatingGetValueInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the progress bar is shown only while authenticating
                viewModelAuthenticatingViewVISIBLEViewGONE3 = ((viewModelAuthenticatingGetValueInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners and insets are set once per invalidation, not on every LiveData change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fallbackButton.setOnClickListener(mCallback2);
            this.unlockButton.setOnClickListener(mCallback1);
            AppUtils.applyInsets(this.mboundView1, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(viewModelAuthenticatingViewVISIBLEViewGONE3);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int index, View view) {
        // Unknown indices fall through to default and do nothing.
        switch(index) {
            case 1: ClickCallback1();
                break;
            case 2: ClickCallback2();
                break;
            default:
                break;
        }
    }
    public final void ClickCallback1() {
        // fallbackState.setValue(false); authenticate()
        // localize variables for thread safety
        com.ralrotec.ui.lock.LockScreenViewModel viewModel = mViewModel;

        if (viewModel != null) {
            // Resets the fallback state to false before authentication starts, so the new attempt
            // begins with fallback off.
            viewModel.fallbackState.setValue(java.lang.Boolean.FALSE);
            viewModel.authenticate(com.ralrotec.ui.lock.LockScreenViewModel.Trigger.Manual.INSTANCE);
        }
    }
    public final void ClickCallback2() {
        // sign out in the background and keep the subscription in the view model
        com.ralrotec.ui.lock.LockScreenViewModel viewModel = mViewModel;

        if (viewModel != null) {
            // Work runs on the IO scheduler and results come back on the main scheduler; the
            // dispatcher runs on subscribe with code 10.
            io.reactivex.Completable signOut = viewModel.authRepository.signOut()
                    .subscribeOn(viewModel.schedulers.getIoScheduler())
                    .observeOn(viewModel.schedulers.getMainScheduler())
                    .doOnSubscribe(new app.dispatch.CallbackDispatcher(viewModel, 10));
            app.funds.transfer.DispatchAdapter onFinally = new app.funds.transfer.DispatchAdapter(viewModel, 4);
            // CompletableDoFinally runs the adapter after completion, error or disposal; errors go
            // to Functions.ON_ERROR_MISSING, which reports them to RxJavaPlugins.onError.
            io.reactivex.disposables.Disposable disposable = new CompletableDoFinally(signOut, onFinally)
                    .subscribe(new com.ralrotec.data.repository.auth.AuthActionRunnable(viewModel, 2),
                            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
            // Adding to the view model's CompositeDisposable means that disposing that composite
            // cancels a sign-out still in flight.
            viewModel.disposables.add(disposable);
        }
    }
    // bit 0: authenticating changed; bit 1: view model changed; bit 2: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
