/*
 * Hilt base class for MyLoyaltyLevelFragment. When the fragment attaches, it wraps the host
 * context for the fragment component, builds that component once, and injects the fragment through
 * LoyaltyLevelInjector. getContext, the layout inflater and the default ViewModel factory are
 * routed through Hilt as well, so views and view models see the component. The wrapper must exist
 * before inject runs, so each onAttach calls ensureContextWrapper first.
 */
package loyalty2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
public abstract class LoyaltyLevelBaseFragment extends ErrorHandlingFragment
  implements GeneratedComponentManager
{
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public ContextWrapper contextWrapper;
  public boolean injected = false;
  public boolean isHiltContext;
  
  public LoyaltyLevelBaseFragment() {}
  
  public LoyaltyLevelBaseFragment(int paramInt)
  {
    super(paramInt);
  }
  
  /**
   * Builds the wrapper only while none is cached, so a later attach keeps the first wrapper.
   * isHiltContext is read from the same base context at that moment.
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
    // isHiltContext is only set inside ensureContextWrapper, together with the wrapper. When it is
    // true, the cached wrapper is returned even while the base context is null; otherwise a
    // detached fragment yields null.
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
      // The flag is set before the call, so a second onAttach does not inject again. The cast to
      // MyLoyaltyLevelFragment ties this base to that one subclass.
      this.injected = true;
      ((LoyaltyLevelInjector)generatedComponent()).inject((MyLoyaltyLevelFragment)this);
    }
  }
  
  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ContextWrapper localContextWrapper = this.contextWrapper;
    // A wrapper left from an earlier attach must belong to the same activity; a different activity
    // fails this check.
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
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
