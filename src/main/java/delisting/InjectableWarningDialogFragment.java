/*
 * Base class that connects the warning dialog fragment to Hilt: it builds a component manager on
 * first use, wraps the fragment's context and layout inflater so lookups go through that
 * component, and injects the dialog when it is attached. View models are created through Hilt's
 * fragment factory, which wraps the default one. Injection casts this to
 * AssetDelistedWarningDialogFragment, so that is the only subclass it supports.
 */
package delisting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.dialogs.warning.AssetDelistedWarningDialogFragment;
import com.ralrotec.ui.dialogs.warning.WarningDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
public abstract class InjectableWarningDialogFragment extends WarningDialogFragment
        implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public boolean contextWrapperReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field ensures only one manager is created even if
        // several threads ask for the component at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        // The wrapper is built only once; contextWrapperReady becomes true only when the
        // get-context fix is reported disabled.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach the base context is null, so null is returned unless the fix is disabled,
        // in which case the previously built wrapper keeps being returned.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Both onAttach overloads call this, and the flag keeps injectDialog to a single run; the
        // casts fail with ClassCastException if the component or subclass is not the expected
        // type.
        if (!injected) {
            injected = true;
            ((AssetDelistedWarningInjector) generatedComponent())
                    .injectDialog((AssetDelistedWarningDialogFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on a component-aware context so views inflated by the dialog can
        // reach Hilt bindings.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if the fragment is re-attached to a different activity than
        // its existing wrapper belongs to.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }
}
