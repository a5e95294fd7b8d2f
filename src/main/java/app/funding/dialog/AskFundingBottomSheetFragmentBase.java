/*
 * Supplies Hilt dependency injection for the funding bottom sheet. A lazily built
 * FragmentComponentManager produces the component, and that component injects the
 * AskFundingBottomSheetFragmentDialog subclass once, during attach. The fragment's context and
 * layout inflater are wrapped, so anything created from them resolves through the same component,
 * and view models get Hilt's default factory. initContext must run before inject or getContext
 * hands out the wrapper. The wrapper stays tied to the first activity the fragment was attached
 * to.
 */
package app.funding.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.dialogs.funding.AskFundingBottomSheetFragmentDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import app.ui.base.BaseBottomSheet;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
public abstract class AskFundingBottomSheetFragmentBase extends BaseBottomSheet implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked locking in generatedComponent never sees a half-built
     * manager from another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public boolean injected = false;
    /**
     * Copied from Hilt's get-context-fix flag the first time the wrapper is built. It decides what
     * getContext returns once the fragment has lost its host context.
     */
    public boolean parentContextAvailable;

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((AskFundingInjector) this.generatedComponent()).inject((AskFundingBottomSheetFragmentDialog) this);
        }
    }

    @Override
    public Context getContext() {
        // When detached with the flag false, this reports null like a plain fragment. With the
        // flag true, the wrapper built earlier is returned instead.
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
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater lets views inflated by this fragment resolve dependencies through
        // its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach to a different activity throws IllegalArgumentException, because the
        // cached wrapper would still point at the first one.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
