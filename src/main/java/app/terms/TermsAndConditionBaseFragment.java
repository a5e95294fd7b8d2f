/*
 * A Hilt base fragment for the terms screen that wraps the host context through a
 * FragmentComponentManager and injects the fragment once on attach. getContext, both onAttach
 * overloads and onGetLayoutInflater all route through a component-aware context wrapper.
 * generatedComponent builds the manager lazily, once per fragment. injectFragment casts this to
 * TermsAndConditionFragment, so any other subclass fails with ClassCastException on attach.
 */
package app.terms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.terms.TermsAndConditionFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TermsAndConditionBaseFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * This is true when the get-context fix is disabled, and then getContext keeps returning the
     * existing wrapper even after the base context is gone.
     */
    public boolean hasContextWrapperParent;
    /**
     * volatile lets the double-checked creation in generatedComponent() publish a fully built manager to other
     * threads. The second null check under componentLock stops two threads from each creating one.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectFragment, and this flag limits injection to one run per
     * fragment.
     */
    public boolean injected = false;

    public TermsAndConditionBaseFragment(int i) {
        super(i);
    }

    public TermsAndConditionBaseFragment() {
    }

    /**
     * Only the first call builds anything, and later calls keep the first wrapper even if the base
     * context has changed.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextWrapperParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((TermsFragmentInjector) generatedComponent()).injectTermsFragment((TermsAndConditionFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no base context and hasContextWrapperParent is
        // false.
        if (super.getContext() == null && !this.hasContextWrapperParent) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt can supply ViewModels for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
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
        // injectFragment casts this component to TermsFragmentInjector.
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach with a different activity fails here, because the wrapper still holds
        // the first activity's context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
