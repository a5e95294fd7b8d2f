/*
 * Hilt base for the loyalty program details fragment. It lazily creates a FragmentComponentManager
 * and wraps the host context so lookups go through that component. Injection into the concrete
 * fragment happens once, on attach. Either onAttach overload first builds the context wrapper and
 * then injects, and later calls reuse both. getContext returns the wrapper, or null when there is
 * no base context and the fallback flag is off.
 */
package loyalty.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
public abstract class LoyaltyProgramDetailsBaseFragment extends ErrorHandlingFragment implements GeneratedComponentManager {
    /**
     * volatile so the double-checked lock in generatedComponent publishes a fully constructed
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    public boolean injected;
    /**
     * Read from the Hilt flag when the wrapper is first built. When true, getContext keeps
     * returning the wrapper even once the base context is null.
     */
    public boolean useContextFallback;

    public LoyaltyProgramDetailsBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Only the first call with a null wrapper builds it and reads the flag. Later calls leave both
     * untouched, so they reflect the context seen at that first call.
     */
    public final void injectContextIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.useContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips locking once the manager exists; the locked re-check stops two
        // threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a base context and without the fallback, null is returned instead of building a
        // wrapper around a null context.
        if (super.getContext() == null && !this.useContextFallback) {
            return null;
        }
        injectContextIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so view models for this fragment can
        // receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag limits injection to a single run, even though both onAttach overloads call this.
     * The cast means any subclass other than LoyaltyProgramDetailsFragment fails here with a
     * ClassCastException.
     */
    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((LoyaltyProgramDetailsEntryPoint) generatedComponent()).inject((LoyaltyProgramDetailsFragment) this);
        }
    }

    public LoyaltyProgramDetailsBaseFragment(int layoutId) {
        super(layoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // Fails fast if an existing wrapper points to a different activity, because the wrapper
        // from the earlier attach would otherwise keep serving the old one.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContextIfNeeded();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater's context is wrapped as well, so views inflated for this fragment see the
        // component-backed context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
