/*
 * Attaches Hilt to the debit card home fragment. The first attach builds a context wrapper and
 * records whether the get-context fix is disabled. The fragment is then injected once through the
 * lazily built component, cast to the home fragment's injector. getContext and onGetLayoutInflater
 * return wrapped contexts, and the default view-model factory is replaced with Hilt's fragment
 * factory around the inherited one.
 */
package app.debit.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.debit.home.DebitCardHomeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the {@link DebitCardHomeFragment}: wraps its context and injects it through
 * the {@link DebitCardHomeFragmentInjector} when attached.
 */
public abstract class DebitCardHomeFragmentBase extends ErrorHandlingFragment
    implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Flipped to true before injectFragment runs, so a call back into injectIfNecessary during
   * injection does nothing.
   */
  public boolean injected = false;

  public ContextWrapper contextWrapper;
  public boolean disableGetContextFix;

  public DebitCardHomeFragmentBase(int layoutResId) {
    super(layoutResId);
  }

  public DebitCardHomeFragmentBase() {
  }

  @Override
  public Context getContext() {
    // While the fragment is detached this returns null, unless the fix was found disabled at first
    // attach; in that case the old wrapper is still returned.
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
    // Checked only on the Activity overload: since contextWrapper is kept across detach,
    // reattaching to a different activity fails here.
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
   * Guarded by the null check, so the wrapper and flag reflect only the first context seen.
   */
  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectIfNecessary() {
    if (!injected) {
      // Make sure that injected is true before calling injectFragment to avoid infinite loop
      injected = true;
      ((DebitCardHomeFragmentInjector) generatedComponent()).injectFragment((DebitCardHomeFragment)(this));
    }
  }


  @Override
  public final Object generatedComponent() {
    // The volatile read avoids locking once the manager is built; the second null check inside the
    // lock keeps concurrent callers from each creating a manager.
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
