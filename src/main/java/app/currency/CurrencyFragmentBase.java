/*
 * Base for a fragment that Hilt injects when it attaches. Each onAttach overload first builds a
 * context wrapper bound to this fragment, then runs a one-time injection into the CurrencyFragment
 * subclass. The wrapper is also what getContext returns and what inflated layouts see, so views
 * get the same component-aware context. The component manager is created lazily under
 * componentLock and reused by later calls. Subclasses must be CurrencyFragment, because
 * injectIfNeeded casts this.
 */
package app.currency;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.currency.main.CurrencyFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.ui.base.ErrorHandlingFragment;

public abstract class CurrencyFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;

    /**
     * When true, getContext keeps returning the wrapper even after the platform context becomes
     * null; it takes its value from FragmentGetContextFix when the wrapper is first built.
     */
    public boolean contextInitialized;

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    /**
     * Builds the wrapper at most once per instance, from the context current at that moment; later
     * calls do nothing while contextWrapper is set.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                    this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }










    public boolean injected = false;

    public final Object componentLock = new Object();

    public volatile FragmentComponentManager componentManager;

    public void injectIfNeeded() {
        // The flag makes injection run once, although both onAttach overloads call this method.
        if (!injected) {
            injected = true;

            CurrencyFragment currencyFragment = (CurrencyFragment) this;
            CurrencyView currencyView = (CurrencyView) generatedComponent();

            currencyView.injectInto(currencyFragment);
        }
    }



    public CurrencyFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public CurrencyFragmentBase() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message when an existing wrapper belongs to a different activity,
        // so a fragment cannot be reattached to a new activity with a stale context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
