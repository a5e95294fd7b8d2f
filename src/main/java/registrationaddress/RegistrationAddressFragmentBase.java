/*
 * Hilt-style base for the registration address fragment. It lazily creates a
 * FragmentComponentManager, uses it to wrap the context and layout inflater, and injects the
 * fragment once, on the first attach. Each onAttach overload calls ensureContextWrapper first and
 * inject second, so the wrapped context is ready before injection. getContext returns the wrapper,
 * and the default ViewModel factory is routed through Hilt's fragment factories.
 */
package registrationaddress;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.registration.address.RegistrationAddressFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class RegistrationAddressFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by ensureContextWrapper and not reset here; it stays null until an attach or a
     * getContext call gets past the null check.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before the component call, so repeated attaches inject only once.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Records whether Hilt's getContext fix is disabled; if so, getContext still returns the
     * wrapper once the parent context is null.
     */
    public boolean parentContextValid;

    public void inject() {
        if (!injected) {
            // The casts require the concrete class to be RegistrationAddressFragment and the
            // component to be a RegistrationAddressComponent; otherwise ClassCastException.
            injected = true;
            ((RegistrationAddressComponent) generatedComponent()).inject((RegistrationAddressFragment) this);
        }
    }

    // Lazily creates the component manager; double-checked so it is built only once.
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

    private void ensureContextWrapper() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            parentContextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public RegistrationAddressFragmentBase(int layoutId) {
        super(layoutId);
    }

    public RegistrationAddressFragmentBase() {}

    @Override
    public Context getContext() {
        // With the fix enabled, an unattached fragment returns null here instead of the wrapper.
        if (super.getContext() == null && !parentContextValid) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment see the component-wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapped context must belong to the activity this fragment is attached to.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The check above only compares against a wrapper from an earlier attach; the first attach
        // has none and passes.
        ensureContextWrapper();
        inject();
    }
}
