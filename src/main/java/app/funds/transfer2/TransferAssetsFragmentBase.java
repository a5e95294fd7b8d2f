/*
 * Hooks TransferAssetsFragment into Hilt. It builds one FragmentComponentManager lazily, wraps the
 * fragment's context and layout inflater so that lookups resolve through that component, and
 * injects the fragment once, on first attach. View models requested without an explicit factory go
 * through Hilt's fragment factory, wrapped around the inherited one. The layout id from the first
 * constructor is passed to ErrorHandlingFragment.
 */
package app.funds.transfer2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.funds.transfer.TransferAssetsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import app.ui.base.ErrorHandlingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
public abstract class TransferAssetsFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public boolean injected = false;
    /**
     * Holds the result of Hilt's get-context-fix check, taken when the wrapper is first built.
     * getContext consults it after the fragment detaches.
     */
    public boolean parentContextAvailable;

    public TransferAssetsFragmentBase(int layoutId) {
        super(layoutId);
    }

    private void initContext() {
        if (contextWrapper == null) {
            // Built only once, so later attaches reuse the same wrapper; that is why
            // onAttach(Activity) checks that the activity has not changed.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((TransferAssetsInjector) this.generatedComponent()).inject((TransferAssetsFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // When detached with the flag false, this returns null. Otherwise the cached wrapper is
        // returned.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Both onAttach overloads run this pair; the injected flag keeps a second call from
        // injecting again.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The volatile field is read again under componentLock, so two threads cannot each
            // build a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public TransferAssetsFragmentBase() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalArgumentException if the fragment is re-attached to a different activity
        // than its cached wrapper belongs to.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
