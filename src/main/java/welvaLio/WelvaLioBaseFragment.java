/*
 * Hilt base class that prepares WelvaLioFragment for injection. The first attach wraps the host
 * context for the fragment component, generatedComponent builds that component on first use, and
 * inject hands the fragment to WelvaLioInjector once. getContext, onGetLayoutInflater and the
 * default ViewModel factory also route through Hilt, so inflated views and view models see the
 * component.
 */
package welvaLio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.debit.launcher.WelvaLioFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
/**
 * Base for WelvaLioFragment only. inject() casts this to that class, so any other subclass
 * throws ClassCastException when attached.
 */
public abstract class WelvaLioBaseFragment extends ErrorHandlingFragment
  implements GeneratedComponentManager
{
  public volatile FragmentComponentManager componentManager;
  /**
   * Guards the one-time creation of componentManager; because that field is volatile, the unlocked
   * first check sees a fully built manager.
   */
  public final Object componentLock = new Object();
  public ContextWrapper contextWrapper;
  /**
   * Becomes true on the first inject call and never resets, so injection happens at most once per
   * instance.
   */
  public boolean injected = false;
  public boolean isHiltContext;
  
  public WelvaLioBaseFragment() {}
  
  public WelvaLioBaseFragment(int paramInt)
  {
    super(paramInt);
  }
  
  public final void ensureContextWrapper()
  {
    if (this.contextWrapper == null)
    {
      // The wrapper is built from the base context of this attach and cached; nothing rebuilds it
      // later.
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
    // When isHiltContext is true, the wrapper already exists, since both are set together, so it
    // is returned even with no base context.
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
      this.injected = true;
      ((WelvaLioInjector)generatedComponent()).inject((WelvaLioFragment)this);
    }
  }
  
  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ContextWrapper localContextWrapper = this.contextWrapper;
    // Accepts a first attach or a re-attach to the same activity; a retained fragment moving to a
    // new activity fails here.
    Preconditions.checkState((localContextWrapper == null) || (FragmentComponentManager.findActivity(localContextWrapper) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
  
  @Override
  public void onAttach(Context paramContext)
  {
    // If super.onAttach(Context) forwards to onAttach(Activity), as AndroidX Fragment does for an
    // activity host, the wrapper and injection already exist and these calls do nothing.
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
