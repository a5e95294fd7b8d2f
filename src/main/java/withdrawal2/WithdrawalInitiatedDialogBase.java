/*
 * Hilt base for the withdrawal initiated dialog. It wraps the host context and layout inflater so
 * lookups reach the dialog's component, creates the component manager lazily under a lock, and
 * injects the dialog once on attach. Both onAttach overloads call ensureContextWrapper before
 * injectOnce, so the wrapper exists first.
 */
package withdrawal2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.funds.zalnelor.withdraw.initiated.WithdrawalInitiatedDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import base.BaseDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class WithdrawalInitiatedDialogBase extends BaseDialogFragment implements GeneratedComponentManager {

  public ContextWrapper contextWrapper;

  public boolean contextChecked;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Runs only while no wrapper exists, so the first attached context is kept. contextChecked
   * records whether the get-context fix is disabled for it.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null and contextChecked is false, so null is returned.
    // When the flag is true, the cached wrapper is still returned after detach.
    if (super.getContext() == null && !contextChecked) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock with a volatile field means concurrent callers
    // create at most one manager.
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
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects an attach to a different activity, since the kept wrapper would still point at the
    // first one.
    Preconditions.checkArgument(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  public void injectOnce() {
    // The flag stops a second injection when both onAttach overloads run for one attach. The cast
    // requires the instance to be a WithdrawalInitiatedDialog.
    if (!injected) {
      injected = true;
      ((WithdrawalInitiatedDialogInjector) generatedComponent()).injectWithdrawalInitiatedDialog((WithdrawalInitiatedDialog) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default view model factory with Hilt's, so view models requested from this dialog
    // can receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
