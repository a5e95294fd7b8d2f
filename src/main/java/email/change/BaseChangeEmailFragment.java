/*
 * Gives the change-email fragment Hilt dependency injection. On attach it wraps the host context
 * in a component-aware wrapper, then asks the lazily built fragment component to inject the
 * concrete ChangeEmailFragment. That wrapper is what getContext returns and what layout inflation
 * uses, so inflated views resolve through the same component. The default ViewModel factory is
 * also routed through Hilt's fragment factory. Both onAttach overloads call
 * initializeComponentContext before inject, and each step is guarded so a repeated attach builds
 * the wrapper and injects only once.
 */
package email.change;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.registration.change.ChangeEmailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseChangeEmailFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    /**
     * Created on the first generatedComponent call under double-checked locking; volatile so other
     * threads see a fully published instance.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * True when the platform getContext fix flag is disabled; getContext then returns the wrapper
     * even after super.getContext() becomes null.
     */
    public boolean contextInjected;
    /**
     * Keeps field injection to one run per fragment instance, even if onAttach is called more than
     * once.
     */
    public boolean injected = false;


    public BaseChangeEmailFragment(final int layoutResId) {
        super(layoutResId);
    }

    public BaseChangeEmailFragment() {
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = this.componentContext;
        // Allows a second attach only to the same activity the wrapper was built for, because a
        // wrapper bound to the old activity would otherwise be reused.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with " + "different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    /**
     * Builds the wrapper once; later calls keep the first wrapper and the first flag value.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting, so a re-entrant call during injection does not inject a second
            // time.
            this.injected = true;
            ((ChangeEmailFragmentInjector) this.generatedComponent()).inject((ChangeEmailFragment) this);
        }
    }

    @Override
    public Context getContext() {
        final Context context;
        // When detached with the fix enabled this reports no context, as the platform would;
        // otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.contextInjected) {
            context = null;
        } else {
            this.initializeComponentContext();
            context = this.componentContext;
        }

        return context;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Rewraps the inflater's context so views inflated by this fragment see the same component
        // as the fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is tried first, and the platform's default factory is passed in
        // as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        Object component = this.componentManager.generatedComponent();
        return component;
    }
}
