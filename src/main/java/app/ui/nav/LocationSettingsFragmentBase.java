/*
 * Fragment base that ties the fragment to a lazily created FragmentComponentManager and routes its
 * context through one FragmentContextWrapper. The first attach creates the wrapper, records
 * whether the context fix is disabled, and fetches the component once. getContext and
 * onGetLayoutInflater expose the wrapped context, and the ViewModel factory is wrapped by
 * DefaultViewModelFactories.
 */
package app.ui.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragmentcontext.DisableFragmentContextFix;
import app.hilt.base.NavigationFragment;
import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;
import app.inject.ComponentSupplier;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import fr.syvator.app.ui.team.location.TeamSettingsLocationFragment;

public abstract class LocationSettingsFragmentBase extends NavigationFragment implements ComponentSupplier {

	/** Component manager, created on first use. */
	public volatile FragmentComponentManager mComponentManager;

	/** Lock object. */
	public final Object mComponentLock = new Object();

	/** In case the override Location settings fragment inject method is called twice. */
	public boolean isInjected = false;

	/**
	 * Created once by ensureContext from the first base context. It is returned by getContext from
	 * then on.
	 */
	public FragmentContextWrapper mContextWrapper;

	/**
	 * Computed only when the wrapper is first built. When true, getContext keeps returning the
	 * wrapper even after the base context becomes null.
	 */
	public boolean mDisableContextWrappingForFragment;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		FragmentContextWrapper wrapper = mContextWrapper;
		// A wrapper from an earlier attach must unwrap to this same activity, or checkState throws
		// IllegalStateException. Reattaching to the same activity passes, while attaching to a
		// different one fails.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.unwrapActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContext();
		// isInjected is set before the component is fetched, so if the fetch or a cast throws,
		// later attaches skip this block.
		if(!isInjected) {
			isInjected = true;
			// The component must implement TeamSettingsLocationFragmentInjector, and this fragment
			// must be a TeamSettingsLocationFragment, or these casts throw ClassCastException.
			TeamSettingsLocationFragmentInjector component = (TeamSettingsLocationFragmentInjector) getComponent();
			TeamSettingsLocationFragment fragment = (TeamSettingsLocationFragment) this;
			component.getClass();
		}
	}

	@Override
	public final void onAttach(Context context) {
		// Same one-time component fetch as the Activity overload, but without the same-context
		// check.
		super.onAttach(context);
		ensureContext();
		if(!isInjected) {
			isInjected = true;
			TeamSettingsLocationFragmentInjector component = (TeamSettingsLocationFragmentInjector) getComponent();
			TeamSettingsLocationFragment fragment = (TeamSettingsLocationFragment) this;
			component.getClass();
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning the inflater with a wrapper makes views inflated by this fragment see the
		// wrapped context.
		return baseLayoutInflater.cloneInContext(new FragmentContextWrapper(baseLayoutInflater, this));
	}

	@Override
	public final Object getComponent() {
		// Double-checked locking: the volatile field plus a second null test inside the lock make
		// concurrent first calls build exactly one manager.
		if(mComponentManager == null) {
			synchronized(mComponentLock) {
				if(mComponentManager == null) {
					mComponentManager = new FragmentComponentManager(this);
				}
			}
		}

		return mComponentManager.generatedComponent();
	}

	public final void ensureContext() {
		if(mContextWrapper == null) {
			mContextWrapper = new FragmentContextWrapper(super.getContext(), this);
			mDisableContextWrappingForFragment = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Context getContext() {
		// With no host context and the flag false, the method returns null. With the flag true,
		// the wrapper already exists, because the flag is only set alongside it, so that wrapper
		// is returned.
		if(super.getContext() == null && !mDisableContextWrappingForFragment) {
			return null;
		}

		ensureContext();
		return mContextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The superclass factory is passed in as the fallback delegate.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
