/*
 * Hilt plumbing for the debit card transaction history fragment, on top of ErrorHandlingFragment.
 * The first onAttach builds a context wrapper around the host context and injects the concrete
 * fragment through its lazily built component. getContext, the layout inflater and the default
 * ViewModel factory all resolve through that component.
 */
package prilalor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.history.debit.ui.DebitCardTransactionHistoryFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class DebitCardTransactionHistoryFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
  /**
   * Set once, from the first non-wrapped host context, and never reassigned after that.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured together with the wrapper. It decides whether getContext returns the wrapper when no
   * host context exists.
   */
  public boolean useContextWrapperFallback;

  /**
   * Volatile so the unlocked first read in generatedComponent cannot see a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Stops the second onAttach overload from injecting the fragment again.
   */
  public boolean injected = false;

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      useContextWrapperFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injection, so a failed injection is not attempted twice. The
      // component has to implement DebitCardTransactionHistoryInjector, or the cast fails.
      injected = true;
      ((DebitCardTransactionHistoryInjector) generatedComponent()).injectFragment((DebitCardTransactionHistoryFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, only hand out the wrapper when the fallback flag is set.
    if (super.getContext() == null && !useContextWrapperFallback) {
      return null;
    }

    // With a host context present, callers get the wrapper rather than the raw context.
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt supply view models that need injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Re-wraps the inflater so inflated views can reach the fragment component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The lock is taken only on first use; the second check inside it keeps to one manager per
    // fragment.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment reattached to a different activity fails here with IllegalStateException, because
    // the wrapper still points at the old one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
