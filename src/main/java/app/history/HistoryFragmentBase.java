/*
 * Base for the history fragment that wires in Hilt injection. On attach it wraps the context in a
 * Hilt context wrapper and then injects the fragment once, through the component returned by
 * generatedComponent. getContext and onGetLayoutInflater hand out wrapped contexts, and the
 * default view model factory is routed through Hilt's fragment factory. The component manager is
 * created lazily under a lock and then shared. The context wrapper is created once and kept.
 * injectIfNeeded casts this to HistoryFragment, so only that subclass can be injected.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.history.main.HistoryFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HistoryFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager{

    /**
     * Indicates whether the fragment was already injected.
     */
    public boolean injected;

    /**
     * Lazily created by {@link #generatedComponent()}.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * A lock used by {@link #generatedComponent()} to ensure the component manager is only created once.
     */
    public final Object componentLock = new Object();

    /**
     * When set, {@link #getContext()} returns the wrapper even while the fragment itself has no context.
     */
    public boolean hasBaseContext;

    /**
     * Context wrapper handed out by {@link #getContext()}.
     */
    public ContextWrapper contextWrapper;

    public HistoryFragmentBase(int layoutId) {
        super(layoutId);
        injected = false;
    }

    public HistoryFragmentBase() {}


    /**
     * Runs only while contextWrapper is null, so the first context seen is kept for the fragment's
     * life.
     */
    public final void initContextIfNeeded() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // hasBaseContext is true when Hilt's get-context fix is reported disabled for that
            // context.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }


    public void injectIfNeeded() {
        // The flag is set before inject is called, so a re-entrant call during injection returns
        // instead of injecting twice.
        if (!injected) {
            injected = true;
            ((HistoryFragmentInjector) generatedComponent()).inject((HistoryFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Without a context of its own and with hasBaseContext unset, the fragment reports no
        // context, as a detached fragment does.
        if (super.getContext() != null || this.hasBaseContext) {
            this.initContextIfNeeded();
            return this.contextWrapper;
        } else {
            return null;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, the new activity must be the one it was built from;
        // otherwise the check fails rather than reusing a wrapper tied to the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextIfNeeded();
        this.injectIfNeeded();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextIfNeeded();
        this.injectIfNeeded();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so that inflated views get a context tied to this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the outer check skip the lock once the
        // manager exists, and the inner check stops two threads from each creating one.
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
