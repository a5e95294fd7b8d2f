/*
 * Base fragment that connects an appearance screen to Hilt: on attach it wraps the host context,
 * builds the fragment component on first use and injects the fragment once. getContext and
 * onGetLayoutInflater hand out the wrapped context so views and lookups reach the component, and
 * the default view-model factory is wrapped by Hilt's fragment factory. The contextWrapper,
 * componentManager and injected fields persist across attaches.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.appearance.AppearanceFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

public abstract class HiltAppearanceFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * volatile lets the double-checked lock in generatedComponent() publish a fully built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix; when true, getContext skips its null check and can return
     * the wrapper from an earlier attach while the fragment is detached.
     */
    public boolean needsContextCheck;
    public final Object componentLock = new Object();
    public boolean injected =  false;

    public HiltAppearanceFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public HiltAppearanceFragment() {
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * injected is set before injectInto runs, so a second attach, or both onAttach overloads in
     * one attach, inject only once; the cast needs the subclass to be an AppearanceFragment and
     * the component to implement AppearanceInjector.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AppearanceInjector) generatedComponent()).injectInto((AppearanceFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips synchronizing once the manager exists; the second check inside
        // the lock stops two threads from building two managers.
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
        if (super.getContext() == null && !this.needsContextCheck) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = false;
        // A wrapper left from an earlier attach must belong to the same activity; otherwise
        // checkState throws with the message below.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so views inflated by this fragment also resolve through the
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
