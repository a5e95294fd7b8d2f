/*
 * Base for ObbeRioFragment that builds a per-fragment dependency component on demand, wraps the
 * fragment's context around it, and injects the fragment when it attaches. Either onAttach
 * overload calls ensureContextWrapper and then injectIfNeeded, which gets the component from
 * generatedComponent and passes the fragment to ObbeRioInjector.injectFragment. The wrapper,
 * component manager and injected flag stay for the fragment's lifetime, so a reattach reuses them.
 */
package obberio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.registration.finish.ObbeRioFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ObbeRioFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;
    public boolean contextFixEnabled;
    public boolean injected = false;

    public ObbeRioFragmentBase(int layoutId) {
        super(layoutId);
    }

    public ObbeRioFragmentBase() {}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = contextWrapper;
        // A fragment that already holds a wrapper may reattach only to the activity that wrapper
        // was found for; attaching to a different activity fails this check.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        // Both calls do nothing after the first attach, because the wrapper is kept once built and
        // the injected flag stays true.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        // The flag is set before injecting, so a second attach or a re-entrant call does not
        // inject twice; the cast throws ClassCastException unless this instance is an
        // ObbeRioFragment.
        if (!injected) {
            injected = true;
            ((ObbeRioInjector) generatedComponent()).injectFragment(((ObbeRioFragment) this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context and contextFixEnabled false this returns null instead of building a
        // wrapper; otherwise the wrapper is created on first use and then reused.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under componentLock stops two threads from each creating one.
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
