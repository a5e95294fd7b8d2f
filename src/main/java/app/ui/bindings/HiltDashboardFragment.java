/*
 * A Hilt base fragment for DashboardFragment. It wraps the fragment's context and inflater in
 * FragmentComponentManager wrappers, builds the component manager lazily, and on attach injects
 * the fragment through DashboardInjector once. Injected fields are only filled after attach, and
 * getContext returns null before the first attach when the fragment has no base context.
 */
package app.ui.bindings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.dashboard.ui.DashboardFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltDashboardFragment extends ErrorHandlingFragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    public boolean contextInitialized;
    /**
     * volatile together with componentLock gives double-checked creation in generatedComponent, so
     * concurrent callers share one FragmentComponentManager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltDashboardFragment(int resourceId) {
        super(resourceId);
    }

    public HiltDashboardFragment() {
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The field holds whether the context fix is disabled, and getContext uses it to
            // decide whether to keep returning the wrapper once the base context is gone.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        // Both onAttach overloads land here, and the flag limits injection to the first call for
        // this instance. The cast fails unless the instance is a DashboardFragment.
        if (!injected) {
            injected = true;

            ((DashboardInjector) generatedComponent()).injectFragment((DashboardFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach the base context is null. With the stored flag false this returns
        // null, and with it true the earlier wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching to a different activity after the wrapper exists fails this check with the
        // given message.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
