/*
 * Attaches Hilt injection to a fragment. On attach a context wrapper is built once, then the
 * fragment is injected through the ZalnoTorInjector returned by generatedComponent(). getContext()
 * and onGetLayoutInflater() hand out Hilt-wrapped contexts, and view models get a factory routed
 * through Hilt. The component manager is created lazily under componentLock and shared by all
 * callers.
 */
package app.zalnotor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.profile.settings.qa_settings.ZalnoTorFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for ZalnoTorFragment. Every subclass must be a ZalnoTorFragment, because inject() casts
 * this to it.
 */
public abstract class ZalnoTorHiltFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

  /**
   * Volatile so that the double-checked creation in generatedComponent() hands a fully built manager to other
   * threads.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Null until the first initContext() and never replaced afterwards, so a later attach to another
   * activity fails the precondition in the deprecated onAttach.
   */
  public ContextWrapper contextWrapper;
  /**
   * Read from the base context at the moment the wrapper is built; it decides whether getContext()
   * may still return the wrapper once the base context is gone.
   */
  public boolean hasHiltParentContext;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public ZalnoTorHiltFragment(@LayoutRes int layoutRes) {
    super(layoutRes);
  }

  public ZalnoTorHiltFragment() {}

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Injects the fragment's dependencies once; called from onAttach.
   */
  public void inject() {
    if (!injected) {
      // The flag is flipped before injecting, so calls from both onAttach overloads inject only
      // once.
      injected = true;
      ((ZalnoTorInjector) generatedComponent()).inject((ZalnoTorFragment) this);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltParentContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt's fragment factory as the delegate it wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Deprecated
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper's base context must still be the activity this fragment is attached to.
    Preconditions.checkState( contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // The second null check inside the lock stops two threads that both saw null from building
      // two managers.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
