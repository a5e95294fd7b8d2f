/*
 * Connects an error-handling fragment to a Hilt FragmentComponentManager. On attach it wraps the
 * host context in a component context and then injects the fragment once, through the component
 * cast to FragmentInjector. Later calls to getContext and the layout inflater hand out
 * component-wrapped contexts, and the default view-model factory goes through Hilt. Injection
 * casts this to AddPlaidBankAccountFragment.
 */
package plaid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import dagger.hilt.internal.Preconditions;
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
public abstract class HiltFragment extends ErrorHandlingFragment implements GeneratedComponentManager {

    /**
     * ensureComponentContext builds this from the base context on first use, and later calls reuse
     * it.
     */
    public ContextWrapper componentContext;

    /**
     * Comes from the FragmentGetContextFix flag when the wrapper is first built; while it is true,
     * getContext returns the wrapper even if the base context is null.
     */
    public boolean needsContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Makes injectFragment run at most once per instance, even when both onAttach overloads run.
     */
    public boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a failed injection is not retried on a later
            // attach.
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((AddPlaidBankAccountFragment) this);
        }
    }

    public HiltFragment() {
        super();
    }

    public HiltFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // If the fragment is reattached to a different activity, the cached wrapper still points
        // to the old activity, and checkState throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be" +
                        " retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    // Hands out the component-wrapped context once the fragment has one.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !needsContextFix) {
            // Before the first attach, needsContextFix is still false, so an unattached fragment
            // reports no context.
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built on every call, so inflated views see the component context.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // The component manager is created lazily under double-checked locking.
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

    // Wraps the default factory so the component can provide view models.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
