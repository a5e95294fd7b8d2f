/*
 * Adds Hilt injection to the login fragment. Each attach builds a ContextWrapper tied to the
 * fragment component once, and then injects the concrete LoginFragment a single time through
 * LoginFragmentInjector, using a component manager created lazily under a lock. The inflater,
 * getContext and the ViewModel factory are routed through the wrapper or through Hilt.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.login.LoginFragment;

import app.ui.base.ErrorHandlingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltLoginFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    /**
     * The null check makes the first attach's context the one that sticks for the life of this
     * instance.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the fix flag is true, getContext keeps handing out the wrapper after detach
            // rather than null.
            parentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is flipped before injecting, so repeated onAttach calls inject at most once. The
     * casts fail at runtime unless the subclass is LoginFragment and the component implements
     * LoginFragmentInjector.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).injectLoginFragment((LoginFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach with the flag false, super.getContext() is null and this returns
        // null; with the flag true, it returns the cached wrapper.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the platform default so that injected ViewModels resolve.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The ContextWrapper for this fragment. */
    public ContextWrapper componentContext;

    public boolean parentContextReady;

    public HiltLoginFragment() {
        super();
    }

    public HiltLoginFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public volatile FragmentComponentManager componentManager;

    /** Guards against a component being created in multiple threads. */
    public final Object componentLock = new Object();

    /**
     * Set to true by inject before the component call runs.
     */
    public boolean injected = false;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A second attach must target the same activity the cached wrapper came from; a different
        // activity trips this check.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // The wrapper must exist before inject, so that getContext works for code running during
        // injection.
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
        // The inflater is rewrapped so that inflated views resolve through the component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    /** Returns the generated component used to inject the fragment. */
    @Override
    public final Object generatedComponent() {
        // The volatile field allows the unlocked fast path, and the recheck under componentLock
        // ensures only one manager is ever assigned.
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
