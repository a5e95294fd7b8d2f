/*
 * On attach, the context wrapper is built before inject runs, because injection asks for the
 * generated component. The FragmentComponentManager is built on first use under componentLock and
 * kept. getContext, the layout inflater and the default ViewModel factory all go through Hilt's
 * fragment helpers, so views and ViewModels see the wrapped context rather than the raw one.
 */
package recurring;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.ui.base.ErrorHandlingFragment;
import com.ralrotec.ui.recurring.buys.list.LorlaTiaFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
/**
 * Base for LorlaTiaFragment. It provides a wrapped context, a lazily created component and a
 * single injection when attached.
 */
public abstract class LorlaTiaFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {
    /**
     * Null until initContextWrapper first runs with it unset; after that it is never replaced, and
     * onAttach(Activity) compares its activity with later attaches.
     */
    public ContextWrapper contextWrapper;

    /**
     * Captured together with the wrapper; when true, getContext returns the wrapper even after the
     * base context has gone.
     */
    public boolean contextFixDisabled;

    /**
     * Volatile so that a thread skipping the lock in generatedComponent never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public LorlaTiaFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs only while the wrapper is null, so calls from both onAttach overloads and from
     * getContext build it at most once.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * injected flips before the call, so onAttach(Context) and onAttach(Activity) together inject
     * only once. The cast requires a LorlaTiaFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((LorlaTiaInjector) generatedComponent()).inject((LorlaTiaFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach or after detach the base context is null; unless the fix is disabled this
        // returns null instead of the old wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the default one, so ViewModels can get injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        // The inflater is rebuilt on a Hilt wrapper, so inflated views can reach the fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public LorlaTiaFragmentBase() {}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException if an existing wrapper belongs to another activity, as
        // happens when a retained fragment is attached again.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Without an earlier onAttach(Context) this builds the wrapper here, so the order of the
        // two overloads does not matter.
        initContextWrapper();
        inject();
    }
}
