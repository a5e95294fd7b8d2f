/*
 * Gives the confirm fragment its dependency component. On attach it wraps the host context,
 * creates the component manager once and injects the fragment a single time. getContext, the
 * default ViewModel factory and the layout inflater all go through the component's wrappers, so
 * views and view models made for this fragment reach the same component. Injection casts this to
 * ConfirmCreateZenriRexFragment, so any other subclass fails with ClassCastException.
 */
package app.recurring.confirm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;
import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ConfirmZenriRexFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile so the double-checked creation in generatedComponent() publishes a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager in generatedComponent().
     */
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean injected;
    /**
     * Read once, together with the wrapper; when true, getContext keeps returning the wrapper
     * after the host context is gone.
     */
    public boolean isLegacyContext;

    public ConfirmZenriRexFragmentBase() {
        this.injected = false;
    }

    public ConfirmZenriRexFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    private void ensureContextWrapper() {
        // The wrapper is built only once and reused on later attaches, which is why
        // onAttach(Activity) checks that the activity has not changed.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isLegacyContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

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

    public void injectIfNeeded() {
        if (!this.injected) {
            // Set before the injector is called, so a second onAttach, or a nested call during
            // injection, skips injection instead of injecting again.
            this.injected = true;
            ((ConfirmZenriRexInjector) generatedComponent()).injectFragment((ConfirmCreateZenriRexFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Without the legacy flag, a detached fragment reports no context, as a plain fragment
        // does.
        if (super.getContext() == null && !this.isLegacyContext) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater lets views inflated for this fragment reach the fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
