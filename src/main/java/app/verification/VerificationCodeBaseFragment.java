package app.verification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.security.code.VerificationCodeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Only VerificationCodeFragment may extend this class, because injectIfNeeded casts this to that
 * type and would fail for any other subclass.
 */
public abstract class VerificationCodeBaseFragment extends ErrorHandlingFragment
  implements GeneratedComponentManager {

  /**
   * Lazily created manager that supplies the fragment's component.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Wrapper around the base context, returned from {@link #getContext()}.
   */
  public ContextWrapper contextWrapper;

  /**
   * Whether {@link #getContext()} may return the wrapper even when the base context is null.
   */
  public boolean contextAvailable;

  /**
   * Guards the creation of {@link #componentManager}.
   */
  public final Object lock = new Object();

  /**
   * Set once the fragment has been injected.
   */
  public boolean injected = false;

  public VerificationCodeBaseFragment(int layoutResourceId) {
    super(layoutResourceId);
  }

  public VerificationCodeBaseFragment() {}

  // Sets the internal context objects using {@link super#getContext()} if not already set.
  // This may create the fragment wrapper.
  private void createContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // This records whether the base context was available when the wrapper was built. getContext
      // uses it to keep returning the wrapper after the base context becomes null.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Injects this fragment if it has not been injected yet.
  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so when both onAttach overloads run, injection happens
      // only once.
      injected = true;
      VerificationCodeComponent fragmentComponentManager = (VerificationCodeComponent) generatedComponent();
      VerificationCodeFragment passwordContainerFragment = (VerificationCodeFragment) this;
      fragmentComponentManager.injectFragment(passwordContainerFragment);
    }
  }

  @Override
  public Context getContext() {
    // This returns null only when there is no base context and none was available when the wrapper
    // was built.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    createContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    createContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must belong to this same activity. A fragment
    // reattached to another activity fails here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment, not the bare inflater context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // This is double-checked locking. The volatile field ensures the unlocked read sees a fully
    // built manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

}
