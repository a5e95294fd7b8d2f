/*
 * Wires dependency injection into the card debit registration fragment. On either onAttach
 * overload it wraps the host context once, then asks the component for an injector and injects the
 * fragment a single time. The component manager is created lazily and shared by getContext, the
 * layout inflater and the ViewModel factory, so each of them resolves through the same
 * FragmentComponentManager. getContext returns null before the first attach unless the flag read
 * at attach time turns that check off.
 */
package app.debit.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import dagger.hilt.internal.Preconditions;
import com.ralrotec.ui.debit.registration.register.DebitRegisterForCardFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
public abstract class DebitRegisterForCardFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {
    /**
     * Wrapped context returned by getContext; built on the first attach and then kept for the
     * fragment's life.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read when the wrapper is built; when true, getContext skips the early null return for a
     * fragment with no base context.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the first creation of componentManager, which is volatile so the unlocked read in
     * generatedComponent sees a fully built manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public DebitRegisterForCardFragmentBase(int layoutId) {
        super(layoutId);
    }

    public DebitRegisterForCardFragmentBase() {}

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context ctx = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(ctx, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to one run; the cast
        // below assumes the concrete subclass is DebitRegisterForCardFragment.
        if (!injected) {
            // Set before injecting, so a nested call made during injection does not inject again.
            injected = true;
            ((DebitRegisterForCardInjector) generatedComponent()).inject((DebitRegisterForCardFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A second attach must find the same activity behind the wrapper already built; a
        // different activity fails checkState with this message, since the injected component
        // belongs to the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // While detached, null is returned rather than a wrapper around a missing context, unless
        // the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflates views through a context wrapped for this fragment, so views created from this
        // inflater resolve against the same component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory with the default factory as its delegate, so injected ViewModels
        // and plain ones can both be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
