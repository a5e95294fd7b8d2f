/*
 * Gives SelectTransferCurrencyFragment its Hilt wiring. Both onAttach overloads wrap the host
 * context once and then inject once. Injection casts the lazily created component to
 * FragmentInjector and casts this to SelectTransferCurrencyFragment. getContext and the layout
 * inflater return wrapped contexts, and the view model factory goes through Hilt's defaults.
 */
package transfercurrency;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.base.ErrorHandlingFragment;

/**
 * Hilt base for {@link SelectTransferCurrencyFragment}: wraps the fragment context and
 * injects the fragment once it is attached.
 */
public abstract class HiltFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

  // Ensures initialization of the context once.
  public ContextWrapper contextWrapper;
  /**
   * Set before the injector runs, so a second onAttach on the same instance does not inject again.
   */
  public boolean injected = false;

  /**
   * volatile, so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * When true, getContext still returns the wrapper after super.getContext() has become null.
   */
  public boolean hasContextFlag;

  public HiltFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  public HiltFragmentBase() {
  }

  private void initContextWrapper() {
    // Only the first call builds the wrapper; later calls keep it, even if the host context
    // changes.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment((SelectTransferCurrencyFragment) this);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasContextFlag) {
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
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails with the message when a wrapper already exists and wraps a different activity than the
    // one passed in.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained."
    );
    initContextWrapper();
    injectFragment();
  }


  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is rewrapped, so views inflated through it see a context bound to this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The outer null check avoids locking once the manager exists; the inner one stops two threads
    // that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }


}
