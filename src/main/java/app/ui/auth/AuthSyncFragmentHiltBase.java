/*
 * Base for AuthSyncFragment that plugs dependency injection into attach. The host context is
 * wrapped once in a FragmentContextWrapper, a FragmentComponentManager is built lazily on the
 * first getComponent, and the first attach casts that component to AuthSyncEntryPoint, guarded by
 * _injected. Context, inflater and ViewModel factory lookups are all answered through the wrapper
 * and component.
 */
package app.ui.auth;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import fr.syvator.app.ui.auth.AuthSyncFragment;
import dagger.hilt.internal.Preconditions;

public abstract class AuthSyncFragmentHiltBase extends NavigationFragment implements ComponentSupplier {
	public FragmentContextWrapper _context;
	public boolean _disableContextFix;
	/**
	 * Written once under _componentLock and read without it; volatile makes that unlocked read see
	 * the finished manager.
	 */
	public volatile FragmentComponentManager _component;
	public final Object _componentLock;
	/**
	 * Flipped before the entry point lookup, so both onAttach overloads together still inject only
	 * once.
	 */
	public boolean _injected;

	public AuthSyncFragmentHiltBase() {
		super();
		this._componentLock = new Object();
		this._injected = false;
	}

	@Override
	public final void onAttach(Activity activity) {
		boolean valid = false;
		super.onAttach(activity);
		// When no wrapper exists yet, any activity is accepted; afterwards it must match the one
		// the wrapper unwraps to, or checkState throws.
		if(this._context == null || FragmentComponentManager.unwrapActivity(this._context) == activity) {
			valid = true;
		}

		Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initializeComponentContext();
		if(!this._injected) {
			this._injected = true;
			AuthSyncEntryPoint entryPoint = AuthSyncEntryPoint.class.cast(getComponent());
			AuthSyncFragment fragment = AuthSyncFragment.class.cast(this);
			entryPoint.getClass();
		}
	}

	@Override
	public final void onAttach(Context context) {
		// Unlike the Activity overload, this one does not compare the context with the stored
		// wrapper.
		super.onAttach(context);
		this.initializeComponentContext();
		if(!this._injected) {
			this._injected = true;
			AuthSyncEntryPoint entryPoint = AuthSyncEntryPoint.class.cast(getComponent());
			AuthSyncFragment fragment = AuthSyncFragment.class.cast(this);
			entryPoint.getClass();
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Views inflated for this fragment receive a wrapper around the inflater, not the plain
		// host context.
		return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
	}

	@Override
	public final Object getComponent() {
		if(this._component == null) {
			Object lock = this._componentLock;
			synchronized (lock) {
				if(this._component == null) {
					this._component = new FragmentComponentManager(this);
				}
			}
		}

		return this._component.generatedComponent();
	}

	public final void initializeComponentContext() {
		if(this._context == null) {
			this._context = new FragmentContextWrapper(super.getContext(), this);
			// The disable flag is read only once, alongside the wrapper, from the host context at
			// that moment.
			this._disableContextFix = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Context getContext() {
		// A null host context with the flag false gives null; otherwise the single wrapper is
		// returned.
		if((super.getContext() != null) || (this._disableContextFix)) {
			this.initializeComponentContext();
			return this._context;
		}

		return null;
	}
}
