/*
 * Hilt injection base for a currency selection fragment. It wraps the fragment's context and
 * layout inflater with component-aware wrappers, creates a FragmentComponentManager lazily on
 * first use, and injects the concrete fragment once. Both onAttach overloads build the context
 * wrapper first and inject second, and the flags keep repeated attaches from redoing either step.
 */
package ui.recurring.currency;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class CurrencyFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    /** Context handed out by getContext(), wrapping the fragment's own context. */
    public ContextWrapper contextWrapper;

    /** Whether Hilt's fragment getContext fix is disabled for this context. */
    public boolean contextReady;

    /** Lazily created, guarded by componentLock. */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock for the double-checked creation in generatedComponent.
     */
    public final Object componentLock = new Object();

    /**
     * Set to true before inject runs. The framework's onAttach(Context) also calls
     * onAttach(Activity), and without this flag the fragment would be injected twice.
     */
    public boolean injected = false;

    public CurrencyFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public CurrencyFragmentBase() {
    }

    private void initContextIfNeeded() {
        // The wrapper is built only once and later calls keep it; contextReady is read at the same
        // moment.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Injects this fragment through its component, only once. */
    public void injectIfNeeded() {
        if (injected == false) {
            // The casts require the component to implement CurrencyFragmentComponent and this
            // object to be the concrete fragment subclass; otherwise they throw
            // ClassCastException.
            injected = true;
            ((CurrencyFragmentComponent) generatedComponent()).inject((SelectZenriRexCurrencyFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach the host context is null and contextReady is still false, so callers get
        // null instead of a wrapper around nothing.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextIfNeeded();

        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException when a wrapper already exists for a different activity;
        // on a first attach there is no wrapper yet, so the check passes.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment receive a component-aware context instead of the plain
        // host one.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check stops two threads from each creating one.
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
