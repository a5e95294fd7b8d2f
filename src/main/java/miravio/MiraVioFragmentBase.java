/*
 * Hilt plumbing for the warning dialog fragment. Both onAttach overloads make sure the context
 * wrapper exists and then run injection. getContext, the layout inflater and the default ViewModel
 * factory all go through Hilt's wrappers, so the fragment component's bindings reach views and
 * view models.
 */
package miravio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.dialogs.warning.WarningDialogFragment;
import com.ralrotec.ui.dialogs.warning.send.MiraVioDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for MiraVioDialogFragment: it wraps the host context, builds the fragment
 * component lazily, and injects the concrete fragment once it is attached.
 */
public abstract class MiraVioFragmentBase extends WarningDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Created once from the first host context and assigned nowhere but ensureContextWrapper.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read at the same moment as the wrapper is created. It decides what getContext returns when the
   * host context is null.
   */
  public boolean useContextWrapperFallback;

  /**
   * Volatile so that the double-checked locking in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject, and this flag keeps injection to one run.
   */
  public boolean injected = false;

  /**
   * The null check makes this idempotent, so later calls keep the wrapper from the first host
   * context.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      useContextWrapperFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the call, so an injection that throws is not retried. The component
      // must implement MiraVioInjector and this object must be a MiraVioDialogFragment, or the
      // casts throw ClassCastException.
      injected = true;
      ((MiraVioInjector) generatedComponent()).injectFragment((MiraVioDialogFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, only hand out the wrapper when the fallback flag is set.
    if (super.getContext() == null && !useContextWrapperFallback) {
      return null;
    }

    // When a host context exists, callers get the Hilt wrapper, not the raw context.
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can supply view models that have injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment see a context wrapped around the component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each building one.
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
    // If a wrapper already exists, the new activity must be the one that wrapper resolves to.
    // Otherwise checkState throws IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
