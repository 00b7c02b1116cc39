/*
 * Wires a navigation fragment into Hilt. On first attach it builds a context wrapper, lazily
 * creates a FragmentComponentManager and injects members into the ChanHomeFragment subclass
 * through ChanHomeFragmentInjector. getContext, the layout inflater and the default view model
 * factory all use the same wrapper or component, so views and view models see the fragment's
 * dependencies. The subclass must be a ChanHomeFragment and the component must implement the
 * injector, or the casts fail.
 */
package app.chan.form;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;
import app.inject.ComponentSupplier;

import fr.syvator.app.ui.chan.ChanHomeFragment;

/**
 * Base fragment containing Hilt injections to use in the final
 * class which extends from this one.
 */
public abstract class ChanHomeFragmentBase extends NavigationFragment implements ComponentSupplier {

	public boolean injected = false;
	public android.content.ContextWrapper componentContext;

	public boolean hasParentContext;

	public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);

		// Throws IllegalStateException when the fragment is attached again to a different activity
		// than the one its cached wrapper was built for. A first attach passes because
		// componentContext is still null.
		dagger.hilt.internal.Preconditions.checkState(
				componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		ensureContext();
		// The flag limits injection to one run per instance even when both onAttach overloads run.
		if (!injected) {
			injected = true;
			((ChanHomeFragmentInjector) getComponent()).inject((ChanHomeFragment) this);
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);

		ensureContext();
		if (!injected) {
			injected = true;
			((ChanHomeFragmentInjector) getComponent()).inject((ChanHomeFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		var result = super.onGetLayoutInflater(savedInstanceState);
		return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
	}

	@Override
	public final Context getContext() {
		// With no base context and hasParentContext false, this returns null instead of building a
		// wrapper.
		if (super.getContext() == null && !hasParentContext) {
			return null;
		}
		ensureContext();
		return componentContext;
	}

	public final void ensureContext() {
		if (componentContext == null) {
			componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Object getComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
