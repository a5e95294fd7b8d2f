/*
 * Gives a dialog fragment Hilt field injection: on attach it wraps the fragment's context in a
 * component-aware ContextWrapper, lazily builds a FragmentComponentManager and injects through
 * UpdateAvailableDialogComponent at most once. Both onAttach overloads call initContext before
 * inject, and getContext, the layout inflater and the ViewModel factory all share that wrapper and
 * component. The subclass must be an UpdateAvailableDialogFragment, because inject casts this to
 * that type.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.dialogs.error.UpdateAvailableDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import base.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
public abstract class UpdateAvailableDialogBase extends BaseDialogFragment
        implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    /**
     * True when the get-context fix flag is disabled; getContext then keeps returning the wrapper
     * even after super.getContext() becomes null.
     */
    public boolean hasCustomContext;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so the second onAttach overload or a nested call skips injection.
     */
    public boolean injected = false;

    public final void initContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((UpdateAvailableDialogComponent) generatedComponent())
                    .injectUpdateAvailableDialog((UpdateAvailableDialogFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Null only when detached with the flag false; otherwise the wrapper is built if needed
        // and returned.
        if (super.getContext() == null && !hasCustomContext) {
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
        // The super call runs first so super.getContext() is set before initContext builds the
        // wrapper.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater =
                super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, when the wrapper is still null; on a later attach it throws
        // IllegalStateException if the wrapper's activity differs.
        Preconditions.checkState(
                contextWrapper == null ||
                        FragmentComponentManager.findActivity(
                                contextWrapper
                        ) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        initContext();
        inject();
    }

    // Creates the component manager lazily with double-checked locking.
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
