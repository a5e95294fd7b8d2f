/*
 * Both onAttach overloads build the component context wrapper once and then inject the fragment
 * once, through the component from generatedComponent. generatedComponent creates its
 * FragmentComponentManager lazily under a lock, so the first injection creates it on demand.
 * getContext and onGetLayoutInflater hand out the wrapped context, so inflated views see it too.
 * The view model factory is wrapped by Hilt's default factories.
 */
package transferdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.history.details.transfer.TransferDetailsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the transfer details fragment: wraps the context for the component and injects the fragment on attach.
 */
public abstract class TransferDetailsFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    /**
     * Created from the fragment's own context on first use and kept for all later calls.
     */
    public ContextWrapper componentContext;
    /**
     * Set only inside initContextWrapper, so when it is true a wrapper already exists.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    public boolean injected;

    public TransferDetailsFragmentBase() {
    }

    public TransferDetailsFragmentBase(int layout) {
        super(layout);
        this.injected = false;
    }

    private void initContextWrapper() {
        if (this.componentContext == null) {
            // super.getContext() is used because the overridden getContext itself calls this
            // method.
            Context base = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(base, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so a nested or repeated call does not inject
            // again, even if injection throws.
            this.injected = true;
            FragmentInjector component = (FragmentInjector) generatedComponent();
            ((FragmentInjector) component).injectFragment((TransferDetailsFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper must belong to this same activity; attaching to a different activity
        // fails with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // When the superclass context is null, the wrapper is still returned, but only if
        // contextReady is true.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets the unlocked first check see a manager
        // made by another thread. The second check inside the lock stops two managers from being
        // made.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
