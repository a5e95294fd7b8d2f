/*
 * Gives a fragment Hilt-style injection done by hand: on attach it wraps the context, lazily
 * builds a component manager and injects once through that component. getContext and the layout
 * inflater hand out contexts wrapped with this fragment, and the default view model factory is
 * wrapped through Hilt. The injection call casts this to TwoStepVerificationPromptFragment, so any
 * other subclass fails with a ClassCastException when attached.
 */
package app.twofactor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.security.prompt.TwoStepVerificationPromptFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.base.ErrorHandlingFragment;

public abstract class TwoStepVerificationBaseFragment extends ErrorHandlingFragment
        implements GeneratedComponentManager<Object> {

    // Hilt-wrapped context returned from getContext().
    public ContextWrapper contextWrapper;

    /**
     * True when the getContext fix is disabled, which makes getContext return the wrapper even
     * when the base context is null.
     */
    public boolean isContextFragment;

    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager in
     * generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards against a second injection when attach runs again, or when both attach overloads run
     * for one attach.
     */
    public boolean injectionDone = false;

    public TwoStepVerificationBaseFragment(final int layoutId) {
        super(layoutId);
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(),
                    this
            );
            this.isContextFragment = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((TwoStepVerificationInjector) generatedComponent()).inject((TwoStepVerificationPromptFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // With no base context, null is returned unless the fix is disabled. Otherwise the wrapper
        // is returned, built on first use.
        if (super.getContext() == null && !isContextFragment) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, baseFactory);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new context wrapper for this fragment instead of
        // reusing contextWrapper.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager, guarded by double-checked locking.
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

    public TwoStepVerificationBaseFragment() {}

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        final ContextWrapper wrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity, so a fragment
        // reattached to a different activity fails here.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

}
