/*
 * Provides Hilt injection for RegistrationPhoneFragment. On attach it wraps the host context for
 * the fragment component, then injects the fragment exactly once through a component built lazily
 * on first request. Later, getContext, the layout inflater and the default ViewModel factory all
 * route through Hilt, sharing the same wrapper and component manager. The attach order matters:
 * the superclass attach supplies the base context that the wrapper and component need.
 */
package app.registration.state;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.registration.phone.RegistrationPhoneFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for {@link RegistrationPhoneFragment}: wraps the fragment context for the component
 * and injects the fragment when it is attached.
 */
public abstract class RegistrationPhoneFragmentHiltBase 
    extends ErrorHandlingFragment
    implements GeneratedComponentManager<Object> {
  public final Object componentLock = new Object();
  public boolean injected = false;
  // When set, getContext() returns the wrapper even while the fragment has no context.
  public boolean contextInitialized;
  public ContextWrapper contextWrapper;
  public volatile FragmentComponentManager componentManager;

  public RegistrationPhoneFragmentHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  public RegistrationPhoneFragmentHiltBase() {}

  @Override
  public final Object generatedComponent() {
    // Creates the manager with double-checked locking under componentLock. The volatile field
    // publishes the manager to threads that skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, together with building the wrapper. When true, getContext keeps returning the
      // wrapper even after the base context is gone.
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    // Guarded by the flag, so a second onAttach does nothing. The cast requires this to be a
    // RegistrationPhoneFragment.
    if (!injected) {
      injected = true;
      ((RegistrationPhoneFragmentInjector) generatedComponent())
          .inject((RegistrationPhoneFragment) this);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if an existing wrapper belongs to another activity, meaning the
    // fragment was kept and re-attached elsewhere.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one, so Hilt ViewModels get injected while others
    // still use the default.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
