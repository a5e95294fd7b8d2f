/*
 * Supplies the Hilt wiring for the close account checklist fragment. On attach it wraps the
 * fragment's context once, then injects the fragment once through the generated component, which
 * is created lazily and shared. getContext and the layout inflater both hand out the wrapped
 * context, and view models come from the Hilt fragment factory layered over the default one.
 */
package app.closeaccount.checklist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.closeaccount.checklist.CloseAccountChecklistFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the {@link CloseAccountChecklistFragment}: wraps its context and injects it
 * when attached.
 */
public abstract class CloseAccountChecklistFragmentBase extends ErrorHandlingFragment
    implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set before injection starts, so injection happens at most once per instance.
   */
  public boolean injected = false;

  public ContextWrapper contextWrapper;
  public boolean disableGetContextFix;

  public CloseAccountChecklistFragmentBase(int layoutResId) {
    super(layoutResId);
  }

  public CloseAccountChecklistFragmentBase() {
  }

  @Override
  public Context getContext() {
    // Before the first attach the fix flag is still false, so a detached fragment yields null;
    // once the fix is found disabled, the wrapper kept from the earlier attach is returned
    // instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is never reset, so a second attach is allowed only to the same activity the
    // wrapper was built for.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  /**
   * Runs its body once; later calls keep the first wrapper and the first flag value.
   */
  public final void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectIfNecessary() {
    if (!injected) {
      // Make sure that injected is true before calling injectFragment to avoid infinite loop
      injected = true;
      ((CloseAccountChecklistFragmentInjector) generatedComponent()).injectFragment((CloseAccountChecklistFragment)(this));
    }
  }


  /**
   * Double-checked locking: the volatile field lets threads skip the lock once the manager exists,
   * and the lock stops two managers from being made.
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
