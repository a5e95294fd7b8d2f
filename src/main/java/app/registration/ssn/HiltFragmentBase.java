/*
 * Lets a fragment receive Hilt injection through a lazily created FragmentComponentManager. On
 * each attach, the host context is first wrapped in componentContext, and injection then runs
 * once, guarded by the injected flag. getContext and onGetLayoutInflater hand out wrapped contexts
 * instead of the raw host context. The parentContextReady flag decides whether getContext may
 * build that wrapper before the fragment is attached. The component is created on first use by
 * generatedComponent, under componentLock.
 */
package app.registration.ssn;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.registration.ssn.RegistrationSsnFragment;

import app.ui.base.ErrorHandlingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for RegistrationSsnFragment: inject casts this to that class, so another subclass fails at
 * injection.
 */
public abstract class HiltFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    /**
     * The wrapper is built only once per fragment, so later attaches keep the first one.
     * parentContextReady is read from the fix flag at that same moment.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag is set before injecting, so running both onAttach overloads, or attaching
        // again, does not inject twice.
        if (!injected) {
            injected = true;
            ((SsnFragmentInjector) generatedComponent()).injectRegistrationSsnFragment((RegistrationSsnFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null; null is returned rather than wrapping a
        // missing context, unless parentContextReady is true because the fix flag is disabled.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models of this fragment can be built with
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The ContextWrapper for this fragment. */
    public ContextWrapper componentContext;

    public boolean parentContextReady;

    public HiltFragmentBase() {
        super();
    }

    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public volatile FragmentComponentManager componentManager;

    /** Guards against a component being created in multiple threads. */
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The wrapper remembers the first activity, so attaching to a different activity fails
        // here instead of keeping a context of the old one.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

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
        // The inflater is wrapped too, so views inflated by this fragment get the fragment's
        // component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    /** Returns the generated component used to inject the fragment. */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read lets the fast path skip the lock once a
        // manager exists, and the second check inside stops two threads from each creating one.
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
