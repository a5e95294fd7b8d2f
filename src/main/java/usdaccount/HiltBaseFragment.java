/*
 * Hilt base for UsdAccountFragment. On attach it wraps the host context in a component context and
 * injects the fragment once through the generated component. The component manager is created
 * lazily under a lock on first use. Both getContext and the layout inflater hand out wrapped
 * contexts, so lookups go through this fragment's component. Injection works only when the
 * concrete instance is a UsdAccountFragment, because injectIfNeeded casts this to that type.
 */
package usdaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
    /**
     * This field is volatile so the double-checked lock in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock used only by generatedComponent when it creates componentManager.
     */
    public final Object componentLock;
    /**
     * Set before inject runs, so a second onAttach does not inject again.
     */
    public boolean injectionDone;
    public ContextWrapper componentContext;
    /**
     * Read by getContext: when true, the wrapper is still returned after the base context is gone.
     */
    public boolean injectedContext;
    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // The wrapper is built on the first call and reused by every later call.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            // A ClassCastException is thrown here if the generated component does not implement
            // UsdAccountInjector or this is not a UsdAccountFragment.
            UsdAccountInjector injector = (UsdAccountInjector) this.generatedComponent();
            UsdAccountFragment fragment = (UsdAccountFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only when the base context is gone and injectedContext is false;
        // otherwise the stored wrapper is returned.
        if (super.getContext() == null && !this.injectedContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching is allowed only to the activity the existing wrapper already belongs to;
        // attaching to a different activity fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater gets a context wrapped the same way, so views inflated through it also
        // receive the component-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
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
}
