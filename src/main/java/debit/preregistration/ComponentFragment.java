/*
 * Sets up injection for a DebitPreRegisteredForCardFragment through Hilt's
 * FragmentComponentManager. Either onAttach overload wraps the host context first and then injects
 * once. generatedComponent creates the component manager lazily, and inject casts its component to
 * DebitPreRegisteredForCardInjector. getContext and onGetLayoutInflater hand out the wrapped
 * context instead of the host's.
 */
package debit.preregistration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ComponentFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    public boolean fromActivityContext;

    // Created lazily under componentLock with double-checked locking.
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ComponentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ComponentFragment() {
    }

    /**
     * Runs its body only while contextWrapper is null, so repeated attaches keep the first
     * wrapper. fromActivityContext is recorded at the same moment, from the same host context.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fromActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag makes the second and later onAttach calls skip injection. The cast below
        // requires this instance to be a DebitPreRegisteredForCardFragment.
        if (!injected) {
            injected = true;
            ((DebitPreRegisteredForCardInjector) generatedComponent()).inject((DebitPreRegisteredForCardFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and fromActivityContext is false.
        // Otherwise a wrapper is built if needed and returned.
        if (super.getContext() == null && !fromActivityContext) {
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on the first attach, while no wrapper exists. On a later attach it passes only if
        // the wrapper was built for this same activity; otherwise checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different "
                + "Context! Hilt Fragments should not be retained.");

        initContextWrapper();

        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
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
                // The second null check, inside the lock, stops two threads that both saw null
                // from each creating a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
