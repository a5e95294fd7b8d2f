/*
 * Adds dependency injection to a presenter-backed market fragment. Either onAttach overload builds
 * a context wrapper around the host context, then runs inject(), which takes the generated
 * component and hands the fragment to a WelneVexInjector. getContext returns that same wrapper,
 * and onGetLayoutInflater inflates through a wrapper of its own. The component manager behind
 * generatedComponent is created lazily, once, and shared by every call.
 */
package interest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.interest.WelneVexFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.market.dashboard.BaseMarketFragment;

import com.ralrotec.ui.base.BasePresenter;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableFragment<P extends BasePresenter<?>> extends BaseMarketFragment<P> implements GeneratedComponentManager<Object> {
    /**
     * Created on the first generatedComponent call; volatile so the double-checked lock hands
     * other threads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    /**
     * Set from the get-context fix flag when the wrapper is built; when true, getContext keeps
     * returning an existing wrapper after the fragment's own context has gone null.
     */
    public boolean isContextAvailable;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            // Built only once; later calls keep the first wrapper even when the fragment is
            // attached again.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.isContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Both onAttach overloads call this, and the flag keeps injection to one run. The cast means
     * only a WelneVexFragment can get through here without a ClassCastException.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((WelneVexInjector) generatedComponent()).injectFragment((WelneVexFragment) this);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.isContextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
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
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a context that carries this fragment, so they can reach its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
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
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is reattached to an activity other than the one its existing
        // wrapper came from; a first attach passes because contextWrapper is still null.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
