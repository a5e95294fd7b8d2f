/*
 * Supplies Hilt dependency injection for a fragment that is a RegistrationBirthdayFragment. On
 * attach it builds a context wrapper once, then injects through the component returned by
 * generatedComponent(). getContext() and the layout inflater both hand out Hilt-wrapped contexts,
 * and the view-model factory is routed through Hilt. initContext() must run before the wrapper is
 * read, and both onAttach overloads make sure it does.
 */
package app.birthday;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.registration.birthday.RegistrationBirthdayFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BirthdayHiltFragment extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {

  /**
   * Volatile so that the double-checked creation in generatedComponent() hands a fully built manager to other
   * threads.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Built lazily by initContext() and kept for the fragment's lifetime; the deprecated onAttach
   * checks that it still wraps the same activity.
   */
  public ContextWrapper contextWrapper;
  /**
   * Set once, together with the wrapper; when true, getContext() keeps returning the wrapper even
   * after the base context becomes null.
   */
  public boolean hasHiltParentContext;
  public final Object componentLock = new Object();
  /**
   * Set before the injector call, so a second onAttach overload or a reentrant call skips
   * injection.
   */
  public boolean injected = false;

  public BirthdayHiltFragment(@LayoutRes int layoutRes) {
    super(layoutRes);
  }

  public BirthdayHiltFragment() {}

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Injects the fragment's dependencies once; called from onAttach.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BirthdayInjector) generatedComponent()).inject((RegistrationBirthdayFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the flag false, null is returned instead of building a wrapper
    // around null.
    if (super.getContext() == null && !hasHiltParentContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Deprecated
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper's base context must still be the activity this fragment is attached to.
    Preconditions.checkState( contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is wrapped so views inflated for this fragment see the Hilt context rather than
    // the plain one.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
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
}
