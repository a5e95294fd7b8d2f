package app.ui.handlers2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.confirm.identity.ConfirmIdentityFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.base.ErrorHandlingFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
/**
 * The Hilt injection base of {@link ConfirmIdentityFragment}.
 */
public abstract class BaseHiltFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
  /**
   * The Context wrapper instance
   */
  public ContextWrapper contextWrapper;

  /**
   * Set together with the wrapper. When true, getContext returns the wrapper even while the plain
   * context is null.
   */
  public boolean isHiltContext;

  /**
   * The {@link FragmentComponentManager} instance
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * A lock to synchronize access to the {@link #componentManager} property
   */
  public final Object componentLock = new Object();

  /**
   * A flag that indicates whether or not the injection process into the fragment has taken place
   */
  public boolean injected = false;

  /**
   * Initialize a new {@link BaseHiltFragment} instance.
   */
  public BaseHiltFragment() {
  }

  /**
   * Initialize a new {@link BaseHiltFragment} instance.
   *
   * @param contentLayoutId The resource id of the layout to inflate
   */
  public BaseHiltFragment(final int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    // The wrapper is built once and reused by every later attach and getContext call.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectFragmentOnce() {
    // The flag is set before injecting, so repeated attaches inject at most once.
    if (!injected) {
      injected = true;
      ((ConfirmIdentityComponent) generatedComponent()).injectFragment((ConfirmIdentityFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The volatile field lets the second check see a manager built by
    // another thread, so only one is ever created.
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * {@inheritDoc}
   *
   * @param activity The {@link android.app.Activity} instance
   */
  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    // Runs before initContextWrapper because a wrapper from an earlier attach is never rebuilt, so
    // it must belong to this same activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragmentOnce();
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragmentOnce();
  }

  @Override
  public Context getContext() {
    // Returns null only when detached and the flag is off. Otherwise the wrapper is built on
    // demand and returned.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the fragment wrapper as their context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
