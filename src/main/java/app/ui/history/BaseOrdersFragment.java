/*
 * Makes a fragment take its members from a dependency-injection component. Each onAttach wraps the
 * host context once and then injects once, through a component manager that is built on first use.
 * getContext and the layout inflater hand out contexts wrapped with this fragment. The default
 * ViewModel factory is routed through the injection library's factories.
 */
package app.ui.history;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.history.orders.ui.OrdersFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseOrdersFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

  /**
   * Built from the first attached context and never reset here, so later calls reuse it.
   */
  public ContextWrapper contextWrapper;
  public boolean contextAvailable;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    initializeComponentContext();
    inject();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper already exists for a different activity, so the fragment cannot be
    // re-attached to another host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // Stored together with the wrapper. When it is false, getContext returns null while the
      // fragment has no plain context.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // Set before the injection call, so any later call skips injection and members are injected
      // at most once.
      injected = true;
      ((OrdersFragmentInjector)generatedComponent()).injectOrdersFragment((OrdersFragment)this);
    }
  }

  @Override public Context getContext() {
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override public final Object generatedComponent() {
    if (componentManager == null) {
      // Double-checked locking: the volatile field lets the unlocked first check see a fully built
      // manager, and the lock stops two threads from creating two managers.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
