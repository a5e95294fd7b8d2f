/*
 * Base fragment on BaseFragment that injects a TradeFragment from a dependency-injection component
 * when it attaches. Attaching wraps the host context once and injects once. getContext and the
 * layout inflater return that wrapped context, so inflated views and lookups reach the component.
 * The component manager is built lazily, under a lock, the first time it is asked for.
 */
package trade;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;

import com.ralrotec.ui.trade.TradeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltTradeFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean contextFlag;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltTradeFragment() {
    }

    public HiltTradeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching is accepted only to the activity the current wrapper was made for; a
        // different activity makes checkState throw.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag comes from the first attached context and controls whether getContext still
            // returns the wrapper after the base context is gone.
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment only once, however often it is attached.
    public void inject() {
        // Setting the flag first keeps a re-entrant call from injecting twice; the casts need the
        // component to be a TradeFragmentComponent and this object a TradeFragment.
        if (!injected) {
            injected = true;
            ((TradeFragmentComponent) generatedComponent()).injectTradeFragment((TradeFragment) this);
        }
    }


    @Override
    public Context getContext() {
        // A missing base context with the flag false yields null; in every other case the wrapper
        // is returned, made first if absent.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater works over a wrapped context, so views inflated through it reach
        // the same component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read lets calls after the first skip the lock, and the check inside the
        // lock keeps concurrent callers from building two managers.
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
