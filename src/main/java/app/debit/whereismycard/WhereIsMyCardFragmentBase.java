package app.debit.whereismycard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.debit.home.whereismycard.WhereIsMyCardFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for {@link WhereIsMyCardFragment}: wraps the fragment context and injects the fragment on attach.
 */
public abstract class WhereIsMyCardFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {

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

    public WhereIsMyCardFragmentBase() {}

    public WhereIsMyCardFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context too, so views inflated by this fragment get the
        // fragment-bound wrapper.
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
        // Read before ensureContextWrapper so the check sees a wrapper from an earlier attach. A
        // first attach has none and passes.
        final ContextWrapper wrappedContext = contextWrapper;
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // By this point, the contextWrapper is initialized and as a result, our inject method
        // has access to the Activity from its getContext method.
        inject();
    }

    public final void ensureContextWrapper() {
        // Built once and reused on every later attach, which is why a different Activity on
        // reattach is checked against.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken from the base context only when the wrapper is created, never recomputed.
            useFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the wrapped context, or {@code null} while detached unless {@link #useFallbackContext} is set.
     */
    @Override
    public Context getContext() {
        // While detached this matches Fragment.getContext and returns null, unless the fallback
        // flag was set.
        if (super.getContext() == null && !useFallbackContext) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer test skips the lock once set. The inner test stops two
        // threads each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public boolean useFallbackContext;

    /**
     * True once this fragment has been injected.
     */
    public boolean injectionDone = false;

    /**
     * Injects this fragment using the component returned from {@link #generatedComponent}.
     */
    public void inject() {
        // Set before the injector call, so both onAttach overloads and any reattach inject at most
        // once. It is never reset, and a failed injection is not retried.
        if (!injectionDone) {
            injectionDone = true;
            ((WhereIsMyCardInjector) generatedComponent()).injectWhereIsMyCardFragment((WhereIsMyCardFragment) this);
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
