/*
 * Hilt-style base for the new-password fragment. Either onAttach overload creates the context
 * wrapper and then injects, and the injection runs at most once per instance. The component
 * manager is built lazily under componentLock and shared by every generatedComponent() call.
 * getContext() and the layout inflater hand out wrapped contexts so inflated views can reach the
 * fragment's component, and the default ViewModel factory goes through Hilt's fragment factory.
 */
package newpasswordbase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.base.ErrorHandlingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for the new-password fragment (the last step of a password reset). It builds its component on first use, injects once on attach,
 * and wraps the context so inflated views can reach the fragment's bindings.
 */
public abstract class NewPasswordFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked read in generatedComponent() sees a fully built manager from
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    public boolean injected;
    public boolean injectedContext;

    public NewPasswordFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public NewPasswordFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The wrapper is kept from the first attach, so attaching again under a different activity
        // fails here instead of reusing a context tied to the old one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper must exist before inject(), because injection may read the fragment's
        // context.
        initContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again inside the lock so two threads racing past the first check still
                // create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // When injectedContext is true, the cached wrapper is returned even while the base context
        // is null, for example after detach.
        if (super.getContext() == null && !this.injectedContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting, so a second onAttach call, or a re-entrant one, skips
            // injection.
            this.injected = true;
            ((NewPasswordFragmentInjector) generatedComponent()).inject((NewPasswordFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
