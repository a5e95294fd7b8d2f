package app.funds.confirm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.funds.confirm.ConfirmFundsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.base.ErrorHandlingFragment;

/**
 * Hilt base for {@link ConfirmFundsFragment}: wraps the fragment context and injects the fragment on attach.
 */
public abstract class ConfirmFundsFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

    /**
     * The ContextWrapper for this Fragment, or {@code null} until it is first created.
     */
    public ContextWrapper contextWrapper;

    // This is marked as volatile to ensure that when a thread sees componentManager as non-
    // null, it is guaranteed to see the initialized state of the field
    // (ie all writes in the thread that wrote this field happen-before reads in this thread).
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager.
     */
    public final Object componentLock = new Object();

    public ConfirmFundsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ConfirmFundsFragmentBase() {}

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // By this point, the contextWrapper is initialized and as a result, our inject method
        // has access to the Context from its getContext method.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureContextWrapper so a wrapper from a prior attach is compared
        // against this activity.
        final ContextWrapper wrappedContext = contextWrapper;
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // By this point, the contextWrapper is initialized and as a result, our inject method
        // has access to the Activity from its getContext method.
        inject();
    }

    private void ensureContextWrapper() {
        // Created on first need and kept for the fragment's life. Later attaches reuse it.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The fallback flag is fixed when the wrapper is built, from the context present then.
            hasContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null while detached, as Fragment.getContext is, unless the fallback flag was set at
        // wrapper creation.
        if (super.getContext() == null && !hasContextFallback) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked test skip the lock, and the
        // locked test prevents a second manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public boolean hasContextFallback;

    /**
     * True once this fragment has been injected.
     */
    public boolean injectionDone = false;

    /**
     * Injects at most once. The flag is set before the call and never cleared, so a throwing
     * injection is not retried.
     */
    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((ConfirmFundsInjector) generatedComponent()).injectConfirmFundsFragment((ConfirmFundsFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
