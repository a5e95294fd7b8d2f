/*
 * Each activity gets a Hilt component manager created on first use. The constructor registers the
 * context listener, which calls generatedComponent and injects once the context is available.
 */
package ui;

import androidx.lifecycle.ViewModelProvider;

import app.activity.SiftBaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
/**
 * Super class that injects the dependencies into AuthActivity
 */
public abstract class BaseAuthActivity extends SiftBaseActivity implements GeneratedComponentManager {
  public final Object componentLock = new Object();
  /**
   * volatile so the double-checked lock in generatedComponent hands other threads a fully built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;
  /**
   * Flipped to true by AuthActivityContextListener on the first context callback.
   */
  public boolean injected = false;

  public BaseAuthActivity() {
    this.addOnContextAvailableListener(new AuthActivityContextListener(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's activity factory so injected view models can be
    // created.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Locks only while no manager exists; later calls read the field without synchronizing.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
