/*
 * Hilt base for PortfolioFragment: it wraps the host context, builds a FragmentComponentManager
 * lazily and injects the fragment on attach. Both onAttach overloads run initContextWrapper before
 * inject, so the wrapper exists before the component is requested. The injected flag makes the
 * second overload skip injection. getContext, the layout inflater and the default ViewModel
 * factory all go through Hilt helpers, so views and ViewModels see the wrapped context.
 */
package actions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.ui.base.ErrorHandlingFragment;
import com.ralrotec.ui.portfolio.ui.PortfolioFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
public abstract class PortfolioFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager {
  /**
   * Built once, on the first attach or getContext that finds it null, and then kept;
   * onAttach(Activity) checks that later attaches use the same activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read when the wrapper is built; when true, getContext keeps returning the wrapper after the
   * base context is gone.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public PortfolioFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context baseContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // Set before the call, so a reentrant or second attach does not inject again.
      injected = true;
      ((PortfolioFragmentInjector) generatedComponent()).inject((PortfolioFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach or after detach the base context is null; unless the fix is disabled, this
    // returns null instead of a stale wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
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
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check stops two threads that both passed the first check from each creating a
        // manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public PortfolioFragmentBase() {}

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when the existing wrapper belongs to another activity, as with
    // a retained fragment re-attached elsewhere.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
