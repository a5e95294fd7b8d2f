/*
 * Gives an error-handling fragment its own injection component. On attach it wraps the host
 * context once, then injects the concrete order-details fragment a single time. The component
 * manager is created lazily under a lock and used for that injection. The layout inflater and
 * view-model factory are routed through this fragment as well. getContext and onGetLayoutInflater
 * return wrapped contexts, so callers see the wrapper rather than the raw host.
 */
package orders;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;

import com.ralrotec.ui.history.details.order.OrderDetailsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class OrderDetailsBase extends ErrorHandlingFragment implements GeneratedComponentManager<Object> {
   public ContextWrapper componentContext;
   public boolean disableGetContextFix;
   /**
    * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
    * to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Shared by both onAttach overloads, so injection happens once per instance even when both
    * overloads run.
    */
   public boolean injected;

   /**
    * Passes the layout id to the parent. The no-argument constructor further down leaves injected
    * at its default of false too.
    */
   public OrderDetailsBase(int contentLayoutId) {
      super(contentLayoutId);
      this.injected = false;
   }

   private void initComponentContext() {
      if (this.componentContext == null) {
         // Reads super.getContext because the overridden getContext calls back into this method.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public void injectIfNeeded() {
      if (!this.injected) {
         // Flag flips before inject runs, so a re-entrant call cannot inject a second time.
         this.injected = true;
         ((OrderDetailsInjector)this.generatedComponent()).inject((OrderDetailsFragment)this);
      }

   }

   @Override
   public Context getContext() {
      // With no host and the fix enabled, this returns null. With the fix disabled, it returns a
      // wrapper kept from an earlier attach. Before any attach the flag is false, so the result is
      // null.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater result = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         // Checked again under the lock so concurrent first callers still create a single manager.
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   public OrderDetailsBase() {
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.componentContext;
      // Stops the fragment if a second activity attaches it while a wrapper from the first one
      // still exists.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.injectIfNeeded();
   }
}
