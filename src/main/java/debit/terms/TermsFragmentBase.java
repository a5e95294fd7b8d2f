/*
 * Base class for the terms agreement fragment that sets up Hilt injection. It lazily builds a
 * component manager and a context wrapper. It injects the fragment exactly once, from whichever
 * onAttach overload runs first. getContext, the layout inflater and the default view-model factory
 * are all routed through Hilt so that injected dependencies and view models resolve. The wrapper
 * must exist before injection, which is why initContextWrapper always runs ahead of injectOnce.
 */
package debit.terms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.debit.registration.terms.TermsDocumentAgreementFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.base.ErrorHandlingFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class TermsFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Set from the fix flag. When true, getContext keeps returning the wrapper even after the
     * fragment's own context is gone.
     */
    public boolean contextWrapperReady;
    /**
     * Guards injectOnce, because both onAttach overloads can run for the same attach.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    public TermsFragmentBase(int layoutId) {
        super(layoutId);
    }

    /**
     * Builds the wrapper only once. Later calls keep the first wrapper and the flag that was read
     * with it.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The cast fixes this base class to TermsDocumentAgreementFragment; any other subclass would
     * fail here with a ClassCastException.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((TermsFragmentComponent) generatedComponent()).inject((TermsDocumentAgreementFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no context and the fix flag is off. Otherwise it
        // hands out the wrapper, building it first if needed.
        if (super.getContext() != null || this.contextWrapperReady) {
            this.initContextWrapper();
            return this.contextWrapper;
        } else {
            return null;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so that views inflated by this fragment get the Hilt-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads from both creating one.
        if (this.componentManager == null) {
            Object manager = this.componentLock;
            synchronized (manager) {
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
        ContextWrapper wrapper = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity than the one its wrapper
        // was built from.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectOnce();
    }

    public TermsFragmentBase() {
    }
}
