/*
 * Hooks a fragment into Hilt by wrapping the host context, lazily creating a
 * FragmentComponentManager, and injecting on attach. Both onAttach overloads run
 * ensureContextWrapper and then inject, and the Activity overload first checks that a repeat
 * attach comes from the same activity. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory return Hilt-wrapped forms of the superclass results.
 */
package app.zenrirex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Fragment base that owns its Hilt component and injects itself once when attached. inject() casts
 * this to ZenriRexDetailsFragment, so only that subclass works.
 */
public abstract class InjectableFragment extends ErrorHandlingFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Result of isFragmentGetContextFixDisabled; when true, getContext keeps returning the wrapper
     * even after super.getContext() becomes null.
     */
    public boolean componentContextInitialized;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector call, so later attaches skip injection even if that call threw.
     */
    public boolean injected = false;


    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper only on the first call, and the get-context fix flag is read only then. Later calls
     * keep the wrapper around the first host context.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ZenriRexDetailsInjector) generatedComponent()).injectZenriRexDetailsFragment((ZenriRexDetailsFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, null is returned as from a plain fragment; the
        // flag is only set inside ensureContextWrapper, right after the wrapper is built.
        if (super.getContext() == null && !this.componentContextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the superclass factory, which is passed in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each call wraps the superclass inflater's context afresh rather than reusing
        // contextWrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    // Lazily creates the component manager using double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public InjectableFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because contextWrapper is still null; a later attach must come
        // from the activity the wrapper was built on, or checkState throws.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
