package app.chan.form;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e1_2;

import app.hilt.base.NavigationFragment;
import app.inject.ComponentSupplier;

import fr.syvator.app.ui.chan.ChanHomeFragment;

/**
 * Base fragment containing Hilt injections to use in the final
 * class which extends from this one.
 */
public abstract class ChanHomeFragmentBase extends NavigationFragment implements ComponentSupplier {

	public boolean injected = false;
	public ef.h_2 componentContext;

	public boolean hasParentContext;

	public volatile ef.e_2 componentManager;

	public final Object componentLock = new Object();

	@Override
	public final void B(Activity activity) {
		super.B(activity);

		// A second attach to a different activity fails this check, because the wrapped context is
		// built once and bound to the first one.
		b5.i.c(
				componentContext == null || ef.e_2.c(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		ensureContext();
		// Both attach callbacks can run, and the flag limits injection to the first of them.
		if (!injected) {
			injected = true;
			((ChanHomeFragmentInjector) getComponent()).inject((ChanHomeFragment) this);
		}
	}

	@Override
	public final void C(Context context) {
		super.C(context);

		ensureContext();
		if (!injected) {
			injected = true;
			((ChanHomeFragmentInjector) getComponent()).inject((ChanHomeFragment) this);
		}
	}

	@Override
	public final LayoutInflater I(Bundle savedInstanceState) {
		var result = super.I(savedInstanceState);
		// The inflater is cloned so inflated views get a context wrapped with this fragment.
		return result.cloneInContext(new ef.h_2(result, this));
	}

	@Override
	public final Context n() {
		// Before attach, with no host context, this returns null instead of wrapping a null base.
		if (super.n() == null && !hasParentContext) {
			return null;
		}
		ensureContext();
		return componentContext;
	}

	public final void ensureContext() {
		if (componentContext == null) {
			componentContext = new ef.h_2(super.n(), this);
			hasParentContext = af.a_2.a(super.n());
		}
	}

	@Override
	public final Object getComponent() {
		// The volatile field lets later calls skip the lock, and the lock means only one manager
		// is ever created.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ef.e_2(this);
				}
			}
		}
		return componentManager.b();
	}

	@Override
	public final e1_2.b_2 c() {
		return df.a_2.b(this, super.c());
	}
}
