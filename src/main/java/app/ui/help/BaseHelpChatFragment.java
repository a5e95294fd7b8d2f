/*
 * Base fragment that wires Hilt member injection into a help chat screen. On attach it wraps the
 * host context in a component context once, then injects once through HelpChatInjector.
 * getContext, the layout inflater and the view model factory all go through that component, so
 * Hilt-provided objects resolve. The component manager is created lazily under a lock and is
 * shared by every later lookup.
 */
package app.ui.help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.help.adachat.HelpChatFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.base.ErrorHandlingFragment;

public abstract class BaseHelpChatFragment extends ErrorHandlingFragment implements GeneratedComponentManager {
    /**
     * Created on the first attach or the first getContext call and kept for the fragment's life.
     * The attach check requires any later attach to come from the same activity.
     */
    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Read from the platform context when componentContext is first built. When true, getContext
     * keeps returning the wrapper even after the fragment is detached, instead of null.
     */
    public boolean disableGetContextFix;

    public boolean injected = false;

    public BaseHelpChatFragment(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;

        // Rejects a second attach to a different activity, because the stored wrapper would still
        // point at the old one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");

        initContextIfNeeded();
        injectIfNeeded();
    }

    public final void initContextIfNeeded() {
        if (componentContext == null) {
            Context context = super.getContext();

            componentContext = FragmentComponentManager.createContextWrapper(context, this);

            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so the second onAttach overload, which the
            // platform also calls during the same attach, does not inject again.
            injected = true;

            ((HelpChatInjector) generatedComponent()).injectInto((HelpChatFragment) this);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) return null;

        initContextIfNeeded();

        return componentContext;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public BaseHelpChatFragment() {}
}
