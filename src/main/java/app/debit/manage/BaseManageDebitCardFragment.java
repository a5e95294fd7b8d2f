/*
 * Sets up Hilt injection for ManageDebitCardFragment. On attach it builds one context wrapper tied
 * to this fragment, lazily creates one FragmentComponentManager and injects the fragment once
 * through ManageDebitCardComponent. getContext and onGetLayoutInflater then hand out wrapped
 * contexts, and the view-model factory is routed through Hilt. Before attach, getContext returns
 * null while contextReady is false.
 */
package app.debit.manage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ErrorHandlingFragment;
import com.ralrotec.ui.debit.manage.ManageDebitCardFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseManageDebitCardFragment
		extends ErrorHandlingFragment
		implements GeneratedComponentManager<Object>
{
	public ContextWrapper contextWrapper;
	/**
	 * True when isFragmentGetContextFixDisabled said so; getContext then keeps returning the
	 * wrapper even after super.getContext() becomes null.
	 */
	public boolean contextReady;
	/**
	 * Volatile so the unlocked null check in generatedComponent sees a fully built manager;
	 * componentLock guards its one-time creation.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Set before injecting, so both onAttach overloads, or repeated attaches, inject only once.
	 */
	public boolean injected = false;
	
	public BaseManageDebitCardFragment(int layout)
	{
		super(layout);
	}
	
	public BaseManageDebitCardFragment()
	{
	}
	
	/**
	 * Builds the wrapper only on the first call; later calls keep that first wrapper even if the
	 * base context changed, which is what the check in onAttach(Activity) guards against.
	 */
	public final void ensureContextWrapper()
	{
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(
					super.getContext(), this);
			contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	
	public void inject()
	{
		if (!injected) {
			injected = true;
			ManageDebitCardComponent manageDebitCardComponent =
					(ManageDebitCardComponent) generatedComponent();
			manageDebitCardComponent.inject((ManageDebitCardFragment) this);
		}
	}
	
	@Override
	public Context getContext()
	{
		if (super.getContext() == null && !contextReady) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
	
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		ensureContextWrapper();
		inject();
	}
	
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle inState)
	{
		final LayoutInflater baseInflater = super.onGetLayoutInflater(inState);
		return LayoutInflater.from(
				FragmentComponentManager.createContextWrapper(baseInflater, this));
	}
	
	@Override
	public final Object generatedComponent()
	{
		// Double-checked locking: the second check stops two threads that both saw null from each
		// creating a manager.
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
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Read before ensureContextWrapper, so the check compares against the wrapper from an
		// earlier attach, not one about to be made.
		ContextWrapper contextWrapper = this.contextWrapper;
		// The condition holds only before any wrapper exists, or when findActivity of the wrapper is this
		// same activity.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		ensureContextWrapper();
		inject();
	}
	
}
