/*
 * Hilt base for the help fragment: on attach it wraps the fragment's context in a component-aware
 * wrapper, then injects the fragment once through a lazily created FragmentComponentManager.
 * getContext and the layout inflater hand out the wrapped context, and the view-model factory goes
 * through Hilt's defaults.
 */
package help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.help.HelpFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;
public abstract class BaseHiltHelpFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  public boolean disableGetContextFallback;

  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public BaseHiltHelpFragment() {
  }

  public BaseHiltHelpFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final void initializeComponentContext() {
    // Runs once. After the wrapper exists, later calls leave it and the fallback flag unchanged.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** This callback is here for Hilt to inject generated components, please ignore. */
  public void injectIfNeeded() {
    if (!injected) {
      // Set before the injector call, so repeated onAttach calls of either overload inject only
      // once.
      injected = true;
      ((HelpFragmentInjector) generatedComponent()).injectHelpFragment((HelpFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // When detached with the fallback enabled, this returns null. Otherwise the wrapper is created
    // if needed and returned, even after detachment.
    if (super.getContext() == null && !disableGetContextFallback) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public  LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated through this inflater see the component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContextTracker = componentContext;
    // Fails if a wrapper from an earlier attach belongs to a different activity, which catches a
    // retained fragment being reattached elsewhere.
    Preconditions.checkState(componentContextTracker == null || FragmentComponentManager.findActivity(componentContextTracker) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }
}
