/*
 * Gives a fragment base class Hilt dependency injection. On either onAttach overload it first
 * wraps the host context with the component manager, then injects the fragment once. It does this
 * by casting the generated component to FragmentInjector. getContext and the layout inflater hand
 * out the wrapped context, so views and lookups resolve through the fragment's component. The
 * component manager is created lazily under componentLock.
 */
package profile.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean disableContextFix;
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltFragmentBase(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Runs its body only once, because contextWrapper is non-null afterwards. The context-fix flag
     * is read at that same moment and then kept.
     */
    private void initContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * injected is set before the call, so a nested or repeated attach does not inject twice. The
     * downcast ties injection to ProfileSettingsFragment instances.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((ProfileSettingsFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // If the fragment is detached (the parent context is null) and the fix is not disabled,
        // this returns null rather than a stale wrapper. disableContextFix is false until
        // initContext runs, so before the first attach this also returns null.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        } else {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The parent's factory is wrapped so that Hilt view models resolve through this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater's context so that inflated views can reach the fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile field makes a manager built by one thread fully
        // visible to the others, and the lock ensures only one is built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public HiltFragmentBase() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching is allowed only to the same activity that the existing wrapper was built
        // for.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectOnce();
    }
}
