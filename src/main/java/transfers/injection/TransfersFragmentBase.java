/*
 * Dagger Hilt base for the transfers history fragment: it wraps the host context, lazily builds a
 * FragmentComponentManager and, on the first attach, uses its component to inject the
 * TransfersFragment. getContext, the layout inflater and the default view model factory then
 * expose the wrapped context, so all three resolve dependencies through this fragment's component.
 */
package transfers.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import dagger.hilt.internal.Preconditions;
import com.ralrotec.ui.history.transfers.ui.TransfersFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TransfersFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {

    /**
     * Created at most once by initContextWrapper; later calls keep the first wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper from the context fix flag; once true, getContext returns the
     * wrapper even when the host context is null.
     */
    public boolean contextInitialized;
    /**
     * Read without the lock on the fast path in generatedComponent, hence volatile.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * One-shot flag: repeat attaches, or both onAttach overloads firing, leave the fields injected
     * only once.
     */
    public boolean injected = false;

    /**
     * Captures the host context as of the first call; a later host change does not rebuild the
     * wrapper.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Needs the component object to implement TransfersFragmentInjector and this instance
            // to be a TransfersFragment; either cast failing throws ClassCastException.
            TransfersFragmentInjector injector = (TransfersFragmentInjector) generatedComponent();
            TransfersFragment transfersFragment = (TransfersFragment) this;
            injector.injectTransfersFragment(transfersFragment);
        }
    }

    @Override
    public Context getContext() {
        // With no host context and no wrapper yet, returns null instead of wrapping null.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt's DefaultViewModelFactories pick the view model factory, with the superclass
        // factory handed in as the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if a wrapper exists that belongs to another activity, since the injected component
        // was built for the earlier one.
        Preconditions.checkArgument(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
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
        // Wrapping the inflater's context lets views inflated by this fragment look up the
        // fragment's component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Lazily creates the component manager (double-checked locking) and returns its component.
     */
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
