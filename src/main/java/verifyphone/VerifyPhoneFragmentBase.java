/*
 * Hilt-style base for the phone verification fragment. It creates a FragmentComponentManager on
 * first use, wraps the fragment's context and layout inflater with it, and performs injection
 * once, on the first attach. Both onAttach overloads call ensureContextWrapper and then inject, so
 * injection always finds the wrapped context in place. getContext hands out the wrapper, and the
 * default ViewModel factory is wrapped by Hilt's fragment factories.
 */
package verifyphone;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.smsverify.phone.VerifyPhoneFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class VerifyPhoneFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    /**
     * Filled once by ensureContextWrapper and never cleared here; it stays null until the first
     * attach or a getContext call past the null check.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked build in generatedComponent() is seen complete by other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before the component call, so a second onAttach skips injection.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * True when Hilt's getContext fix is disabled; getContext then keeps returning the wrapper
     * after the parent context goes null.
     */
    public boolean parentContextValid;

    public void inject() {
        if (!injected) {
            // The casts assume the concrete class is VerifyPhoneFragment and the component is a
            // VerifyPhoneComponent; otherwise ClassCastException.
            injected = true;
            ((VerifyPhoneComponent) generatedComponent()).inject((VerifyPhoneFragment) this);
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

    public VerifyPhoneFragmentBase(int layoutId) {
        super(layoutId);
    }

    public VerifyPhoneFragmentBase() {}

    @Override
    public Context getContext() {
        // With the fix enabled, a fragment that is not attached gets null rather than the wrapper.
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
        // Inflated views receive a context wrapped with this fragment's component.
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
        // The check above compares only against a wrapper from an earlier attach; the first attach
        // has a null componentContext and passes.
        ensureContextWrapper();
        inject();
    }
}
