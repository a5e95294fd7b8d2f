/*
 * Gives the funds fragment its Dagger Hilt wiring: on attach it wraps the host context, builds a
 * FragmentComponentManager when first needed, and has that component inject the fragment once.
 * getContext, the layout inflater and the default view model factory all hand out wrapped
 * versions, so lookups from views and view models reach this fragment's component.
 */
package funds.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import dagger.hilt.internal.Preconditions;
import com.ralrotec.ui.funds.funding.FundsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
public abstract class FundsFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {

    /**
     * Built once from the host context on first attach or getContext, then kept; nothing here sets
     * it back to null.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set only alongside the wrapper, from the context fix flag; when true, getContext returns the
     * stored wrapper even if the host context is null.
     */
    public boolean contextInitialized;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Guards inject so a second attach, or both onAttach overloads running, injects only once.
     */
    public boolean injected = false;

    public FundsFragmentBase(int layoutId) {
        super(layoutId);
    }

    public FundsFragmentBase() {}

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before injecting; the casts need the object from generatedComponent() to
     * implement FundsFragmentInjector and this object to be a FundsFragment, otherwise a
     * ClassCastException is thrown.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            FundsFragmentInjector injector = (FundsFragmentInjector) generatedComponent();
            FundsFragment fundsFragment = (FundsFragment) this;
            injector.injectFundsFragment(fundsFragment);
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is no host context and the flag is still false, so this returns null
        // rather than wrapping a null context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt's DefaultViewModelFactories, which returns the factory
        // used for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching to a different activity while an old wrapper exists fails this check, since
        // the wrapper and component belong to the first activity.
        Preconditions.checkArgument(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment, so they reach its component
        // rather than only the activity's.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Lazily creates the component manager (double-checked locking) and returns its component.
     */
    @Override
    public final Object generatedComponent() {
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
