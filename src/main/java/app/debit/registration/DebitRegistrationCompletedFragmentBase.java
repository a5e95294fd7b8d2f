/*
 * Hooks DebitRegistrationCompletedFragment into Hilt through FragmentComponentManager. Each
 * onAttach overload builds the context wrapper first and then injects through
 * DebitRegistrationCompletedInjector. The component manager behind that injection is created
 * lazily and then reused by every later caller. getContext, the layout inflater and the default
 * ViewModel factory all route through the same component, so views and view models resolve the
 * fragment's bindings.
 */
package app.debit.registration;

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

import com.ralrotec.ui.debit.registration.completed.DebitRegistrationCompletedFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class DebitRegistrationCompletedFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {
    /**
     * Created on the first attach and never replaced; getContext hands this out in place of the
     * raw host context.
     */
    public ContextWrapper contextWrapper;
    public boolean contextCheckPassed;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * No code resets this, so inject runs at most once per instance, even if both onAttach
     * overloads run or the fragment is attached again.
     */
    public boolean injected = false;

    public DebitRegistrationCompletedFragmentBase(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public DebitRegistrationCompletedFragmentBase() {
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCheckPassed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The component must implement DebitRegistrationCompletedInjector and this must be a
     * DebitRegistrationCompletedFragment, otherwise the casts throw ClassCastException.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((DebitRegistrationCompletedInjector) generatedComponent()).inject((DebitRegistrationCompletedFragment) this);
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // Before the first attach this returns null. After detach it also returns null unless the
        // flag set in ensureContextWrapper was true, in which case the earlier wrapper is
        // returned.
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
        // Fails with this message if the existing wrapper belongs to a different activity than the
        // one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Double-checked locking on a volatile field: at most one manager is created even when
        // threads race here.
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
