/*
 * Hilt fragment base for CreateZenriRexFragment that builds its component lazily, wraps the
 * fragment's context and injects members on attach. Either onAttach overload first creates the
 * context wrapper and then calls injectOnce, which fetches the component and casts this to
 * CreateZenriRexFragment, so only that class can extend this base. getContext, the layout inflater
 * and the default view model factory all pass through Hilt's component manager.
 */
package calnebex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.recurring.buys.create.CreateZenriRexFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.base.ErrorHandlingFragment;

public abstract class CreateZenriRexFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public boolean needsContextFix;

    public CreateZenriRexFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call builds the wrapper; later calls keep both the wrapper and the fix flag
     * taken from the first host context.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Member injection through the Hilt component, done only once.
    public void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call cannot inject a second time.
            this.injected = true;
            ((CreateZenriRexInjector) generatedComponent()).inject((CreateZenriRexFragment) this);
        }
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
    public Context getContext() {
        // With no host context this returns null, unless needsContextFix is true, in which case
        // the wrapper is returned anyway.
        if (super.getContext() == null && !this.needsContextFix) {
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
        boolean sameActivity = true;
        // A repeat attach to an activity other than the one the wrapper was built for fails the
        // check rather than reusing that wrapper.
        if (!(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a Hilt-wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public CreateZenriRexFragmentBase() {
    }
}
