/*
 * Gives SentPasswordFragment its Hilt component and injects it when it attaches. onAttach wraps
 * the base context once, then calls inject(). inject() takes the component from
 * generatedComponent(), which builds it lazily under a lock, and calls the SentPasswordInjector
 * method on it. getContext and onGetLayoutInflater hand out contexts wrapped with this fragment,
 * and the view model factory is wrapped as well.
 */
package app.resetpw;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.resetpw.fragment.sent.SentPasswordFragment;

import app.ui.base.ErrorHandlingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for SentPasswordFragment, in the shape of HiltSetUpAuthenticatorFragment: the fragment is
 * injected once, on attach, through its fragment component.
 */
public abstract class HiltSentPasswordFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    /**
     * This is set from the Hilt flag when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after the base context has become null.
     */
    public boolean parentContextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds the wrapper; later calls reuse it and keep the first recorded
        // flag.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting. Fragment.onAttach(Context) calls
            // onAttach(Activity), so both overloads run on one attach, and only the first of them
            // injects.
            injected = true;
            ((SentPasswordInjector) generatedComponent()).injectSentPasswordFragment((SentPasswordFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, unless the flag was recorded, this returns null instead of wrapping a
        // null base.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is wrapped, so view models for this fragment are created
        // through Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This passes on the first attach or on a reattach to the activity the wrapper already
        // belongs to. Attaching to a different activity throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater get a context bound to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each building a manager.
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
