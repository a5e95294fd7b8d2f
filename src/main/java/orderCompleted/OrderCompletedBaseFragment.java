/*
 * Hilt base class for OrderCompletedDialogFragment, a bottom sheet. Attaching wraps the host
 * context for the fragment component, lazily builds that component, and injects the fragment once
 * through OrderCompletedInjector. getContext, the layout inflater and the default ViewModel
 * factory go through Hilt as well. ensureContextWrapper must run before inject, and both onAttach
 * methods keep that order.
 */
package orderCompleted;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.PluginBottomSheet;

import com.ralrotec.ui.currency.complete.OrderCompletedDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
public abstract class OrderCompletedBaseFragment extends PluginBottomSheet
  implements GeneratedComponentManager
{
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public ContextWrapper contextWrapper;
  public boolean injected;
  public boolean isHiltContext;
  
  public OrderCompletedBaseFragment()
  {
    this.injected = false;
  }
  
  /**
   * Runs its body only while no wrapper is cached, so a later attach keeps the first wrapper and
   * the isHiltContext value read with it.
   */
  public final void ensureContextWrapper()
  {
    if (this.contextWrapper == null)
    {
      Context localContext = super.getContext();
      this.contextWrapper = FragmentComponentManager.createContextWrapper(localContext, this);
      this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  // Lazily creates the component manager with double-checked locking.
  @Override
  public final Object generatedComponent()
  {
    if (this.componentManager == null) {
      synchronized (this.componentLock)
      {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }
  
  @Override
  public Context getContext()
  {
    // A null base context yields null unless isHiltContext is true. That flag is only set together
    // with the wrapper, so in that case the cached wrapper is returned.
    if ((super.getContext() == null) && (!this.isHiltContext)) {
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  public void inject()
  {
    if (!this.injected)
    {
      // Set before injecting, so a repeated attach skips injection; the cast means only
      // OrderCompletedDialogFragment can use this base.
      this.injected = true;
      ((OrderCompletedInjector)generatedComponent()).inject((OrderCompletedDialogFragment)this);
    }
  }
  
  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ContextWrapper localContextWrapper = this.contextWrapper;
    // An earlier wrapper must come from the same activity; otherwise this check fails and the
    // attach stops.
    Preconditions.checkState((localContextWrapper == null) || (FragmentComponentManager.findActivity(localContextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
  
  @Override
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    ensureContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);
    // Unlike getContext, each call builds a fresh wrapper around the inflater, so the views it
    // inflates can reach the component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
