/*
 * Fragment base that wires dependency injection through Hilt's fragment component manager: it
 * wraps the context, builds the component lazily, and injects itself once on attach. Both onAttach
 * overloads set up the context wrapper before injecting. The component is created on first demand
 * in generatedComponent, guarded by a lock. Injection casts this to MarketFragment, so only that
 * subclass can be injected.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.ui.base.ErrorHandlingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.ralrotec.ui.currency.market.MarketFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableFragment extends ErrorHandlingFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public boolean injectionDone = false;

    private void initContext() {
        // The wrapper is built once and later calls keep it, which is why onAttach(Activity)
        // checks that a repeated attach uses the same activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag keeps injection to at most one run, even though both onAttach overloads call
        // this.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((MarketFragmentInjector) generatedComponent()).inject((MarketFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless the get-context fix is disabled, in which case
        // the existing wrapper is returned.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Wraps the default inflater's context, so inflated views get the fragment's component
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check stops two threads from each creating one.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
