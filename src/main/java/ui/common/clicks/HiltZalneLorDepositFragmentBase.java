/*
 * Injects ZalneLorDepositFragment's dependencies through Hilt, using a fragment component that is
 * created lazily and shared. Either onAttach overload first wraps the host context once, then
 * calls inject(), which performs the injection a single time. getContext and onGetLayoutInflater
 * expose the wrapped context so that views and lookups resolve through the component. The default
 * ViewModel factory is delegated to Hilt's fragment factory.
 */
package ui.common.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/** Base fragment that sets up Hilt injection for ZalneLorDepositFragment. */
public abstract class HiltZalneLorDepositFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {
  // The ContextWrapper, i.e. the ViewComponentManager.FragmentContextWrapper.
  public ContextWrapper componentContext;

  // When set, getContext() returns the wrapped context even while the fragment is detached.
  public boolean contextFixNeeded;

  // The component manager for this fragment.
  public volatile FragmentComponentManager componentManager;

  // The lock for the component manager.
  public final Object componentLock = new Object();

  // Whether the fragment has been injected.
  public boolean injected = false;

  public HiltZalneLorDepositFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds and caches the wrapper; later calls keep the one tied to the first
   * context.
   */
  private void ensureContextWrapper() {
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    // Marking injected before the call means repeated attaches skip injection. The cast requires
    // this object to be a ZalneLorDepositFragment.
    if (!injected) {
      injected = true;
      ((ZalneLorDepositInjector) generatedComponent()).injectDepositFragment((ZalneLorDepositFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless contextFixNeeded is set; otherwise it returns the
    // wrapper, creating it if it is absent.
    if (super.getContext() == null && !contextFixNeeded) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field plus the lock ensure that concurrent first callers share one
    // FragmentComponentManager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Calls the superclass's no-arg constructor instead of passing a layout id.
   */
  public HiltZalneLorDepositFragmentBase() {
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedContext = componentContext;
    // Throws IllegalStateException if an existing wrapper belongs to an activity other than the
    // one now attaching.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }
}
