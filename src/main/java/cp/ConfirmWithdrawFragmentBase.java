/*
 * Base fragment that gives the confirm-withdraw screen a Hilt fragment component. When the
 * fragment is attached, it wraps the host context and then injects the fragment once through the
 * lazily built component. getContext() and the layout inflater both hand out wrappers bound to
 * this fragment, and the default view-model factory is replaced by one obtained from Hilt. An
 * attach callback has to run first, because injectOnce() is what reaches generatedComponent() and
 * casts the result to ConfirmWithdrawInjector.
 */
package cp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.ui.base.ErrorHandlingFragment;

public abstract class ConfirmWithdrawFragmentBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;
  /**
   * Taken from FragmentGetContextFix. When true, getContext() still builds a wrapper even though
   * super.getContext() is null.
   */
  public boolean hasParentContext;
  /**
   * Volatile so that the unlocked read in generatedComponent() only sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Per-instance guard, so repeated onAttach calls do not inject the fields again.
   */
  public boolean injected = false;

  public ConfirmWithdrawFragmentBase() {
    super();
  }

  public ConfirmWithdrawFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Lazily creates the component manager with double-checked locking.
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

  /**
   * Builds the wrapper only the first time it is called. Later calls keep that first wrapper,
   * which is why onAttach(Activity) checks that the wrapper belongs to the same activity.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before the injector runs, so re-entering this method during injection
      // skips it instead of injecting twice.
      injected = true;
      ((ConfirmWithdrawInjector) generatedComponent()).injectFragment(((ConfirmZalneLorWithdrawFragment) this));
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless the fix flag allows a wrapper to be returned
    // anyway.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A fragment re-attached to a different activity would otherwise keep a stale wrapper from the
    // old one.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is wrapped so that views inflated for this fragment see a context bound to its
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the inherited factory rather than replacing it, so the inherited factory stays
    // available underneath.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
