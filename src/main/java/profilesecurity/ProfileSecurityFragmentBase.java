/*
 * Hilt-style base for the profile security fragment. It creates a FragmentComponentManager on
 * demand, wraps the fragment's context and layout inflater with it, and injects dependencies on
 * the first attach only. Both onAttach overloads run ensureContextWrapper before inject, so the
 * wrapper exists by the time injection happens. getContext returns that wrapper, and the default
 * ViewModel factory goes through Hilt's fragment factories.
 */
package profilesecurity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.profile.security.ProfileSecurityFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ProfileSecurityFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once from the parent context by ensureContextWrapper and never cleared here; it stays
     * null until the first attach or getContext call that passes the null check.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked creation in generatedComponent() hands other threads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before the component call, so a later onAttach skips injection even when both overloads
     * fire.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * True when Hilt's getContext fix is disabled; getContext then keeps returning the wrapper
     * after the parent context becomes null.
     */
    public boolean parentContextValid;

    public void inject() {
        if (!injected) {
            // Both casts assume that the concrete class is ProfileSecurityFragment and that the
            // component is a ProfileSecurityComponent; otherwise they throw ClassCastException.
            injected = true;
            ((ProfileSecurityComponent) generatedComponent()).inject((ProfileSecurityFragment) this);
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

    public ProfileSecurityFragmentBase(int layoutId) {
        super(layoutId);
    }

    public ProfileSecurityFragmentBase() {}

    @Override
    public Context getContext() {
        // With the fix enabled, a fragment that is not attached reports null rather than the
        // wrapper.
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
        // Inflated views get a context wrapped with this fragment's component instead of the
        // inflater's own context.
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
        // The check above compares against a wrapper left by an earlier attach; on the first
        // attach componentContext is null, so it passes.
        ensureContextWrapper();
        inject();
    }
}
