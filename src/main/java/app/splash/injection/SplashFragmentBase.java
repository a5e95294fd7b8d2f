/*
 * Attaches the splash fragment to its Hilt-generated component. Attaching wraps the host context
 * and runs SplashComponent injection once per instance. getContext, the layout inflater and the
 * default ViewModel factory each go through Hilt helpers given this fragment. The component
 * manager behind generatedComponent is built lazily under a lock.
 */
package app.splash.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.splash.SplashFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.base.ErrorHandlingFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
public abstract class SplashFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds the library flag read when the wrapper was built. When it is true, getContext keeps
     * returning the wrapper even without a host context.
     */
    public boolean hasContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SplashFragmentBase() {
    }

    public SplashFragmentBase(int i) {
        super(i);
    }

    private void initContextWrapper() {
        // The wrapper is made once per instance, and later calls keep the first one.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        if (!this.injected) {
            // Marking first means a later attach skips injection, even if this call throws.
            this.injected = true;
            ((SplashComponent) generatedComponent()).injectSplashFragment((SplashFragment)this);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean attachedToSameActivity = true;
        // Only an existing wrapper is compared, so the first attach always passes. Attaching again
        // to another activity makes checkState throw.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Context overload runs the same setup without the same-activity check.
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a Hilt wrapper built from the inflater and this fragment, so
        // views inflated here see that wrapped context rather than the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The field is checked outside the lock for speed and again inside it, so concurrent
        // callers still create just one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
