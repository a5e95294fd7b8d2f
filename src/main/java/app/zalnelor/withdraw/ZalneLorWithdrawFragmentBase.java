/*
 * Each onAttach overload first builds the context wrapper and then calls injectIfNeeded.
 * injectIfNeeded asks the lazily built FragmentComponentManager for the component and hands the
 * fragment to ZalneLorWithdrawInjector. getContext, the layout inflater and the default ViewModel
 * factory all go through that same component, so views and view models see the fragment's
 * bindings.
 */
package app.zalnelor.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for ZalneLorWithdrawFragment. It creates the Hilt component on first use, wraps the
 * Context, and injects once per instance.
 */
public abstract class ZalneLorWithdrawFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {
    /**
     * Built from the host context on first attach and never replaced; getContext returns this
     * instead of the raw context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Copied from the library flag when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after super.getContext() becomes null.
     */
    public boolean contextCheckPassed;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ZalneLorWithdrawFragmentBase(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public ZalneLorWithdrawFragmentBase() {
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCheckPassed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a later attach of the same instance skips injection; the
            // cast requires this to be a ZalneLorWithdrawFragment.
            injected = true;
            ((ZalneLorWithdrawInjector) generatedComponent()).inject((ZalneLorWithdrawFragment) this);
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // An unattached fragment with the flag false gets null here. Because the flag only becomes
        // true once a wrapper exists, this check stops ensureContextWrapper from first running
        // with a null host context.
        if (super.getContext() == null && !contextCheckPassed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with the given message if the wrapper already points at a different activity, for
        // example when this instance is attached to a new one.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // A volatile read plus a second check under componentLock ensure only one manager is
        // built, even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
