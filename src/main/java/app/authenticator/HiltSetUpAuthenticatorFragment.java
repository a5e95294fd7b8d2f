/*
 * Gives a fragment Hilt field injection. On attach it wraps the host context in a component-aware
 * ContextWrapper, then lazily builds a FragmentComponentManager, gets the fragment component from
 * it and injects the concrete SetUpAuthenticatorFragment through SetUpAuthenticatorInjector.
 * getContext, the layout inflater and the default ViewModel factory all go through that wrapper or
 * through Hilt's factory. The wrapper, the injected flag and the component manager are each set
 * once per instance and reused afterwards.
 */
package app.authenticator;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.security.authenticator.setup.SetUpAuthenticatorFragment;

import app.ui.base.ErrorHandlingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltSetUpAuthenticatorFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    /**
     * Does its work only while componentContext is null, so the wrapper and the flag come from the
     * first attach and are never replaced.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores the FragmentGetContextFix flag. When it is true, getContext keeps returning
            // the wrapper even after super.getContext() becomes null.
            parentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before the call, so a later attach or a reentrant call skips injection. The
     * casts require the concrete class to be SetUpAuthenticatorFragment and the generated
     * component to implement SetUpAuthenticatorInjector; otherwise a ClassCastException is thrown.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((SetUpAuthenticatorInjector) generatedComponent()).injectSetUpAuthenticatorFragment((SetUpAuthenticatorFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null. Unless the flag was set, null is returned here
        // instead of the stale wrapper.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's factory so that this fragment can create injected
        // ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The ContextWrapper for this fragment. */
    public ContextWrapper componentContext;

    public boolean parentContextReady;

    public HiltSetUpAuthenticatorFragment() {
        super();
    }

    public HiltSetUpAuthenticatorFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public volatile FragmentComponentManager componentManager;

    /** Guards against a component being created in multiple threads. */
    public final Object componentLock = new Object();

    /** Whether the fragment has already been injected. */
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The wrapper built on the first attach is kept, so attaching again to a different
        // activity fails this check instead of silently reusing the old activity's wrapper.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Builds the wrapper before inject, so any getContext call made during injection already
        // gets it.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater too, so that views inflated for this fragment see the component
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    /** Returns the generated component used to inject the fragment. */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
