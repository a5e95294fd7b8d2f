/*
 * Hilt base for the registration email fragment. It wraps the host context and layout inflater so
 * lookups reach the fragment's component, builds the component manager lazily, and injects the
 * fragment once on attach. Both onAttach overloads call ensureContextWrapper before
 * injectFragment, so the wrapper exists before injection runs.
 */
package app.registration.email;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.registration.email.RegistrationEmailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.base.ErrorHandlingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class RegistrationEmailFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {

  public ContextWrapper contextWrapper;

  public boolean contextChecked;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public RegistrationEmailFragmentBase(int layoutId) {
    super(layoutId);
  }

  public RegistrationEmailFragmentBase() {}

  /**
   * Runs only while no wrapper exists, so the first attached context is kept for the fragment's
   * lifetime. contextChecked records whether the get-context fix is disabled for that context.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null and contextChecked is false, so null is returned.
    // When the flag is true, the cached wrapper is still returned after the base context is gone.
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
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects an attach to a different activity, since the wrapper kept from the first attach
    // would still point at the old one.
    Preconditions.checkArgument(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  public void injectFragment() {
    // The flag stops a second injection when both onAttach overloads run for one attach. The cast
    // requires the instance to be a RegistrationEmailFragment.
    if (!injected) {
      injected = true;
      ((RegistrationEmailFragmentInjector) generatedComponent()).injectRegistrationEmailFragment((RegistrationEmailFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
