package app.ui.lock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.ModalBottomSheet;

public abstract class LockFragmentBase extends ModalBottomSheet {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final Context n() {
        // Returns null only before any context exists. Once a parent context has been recorded,
        // the object in componentContext is returned even if super.n() is null.
        if (super.n() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void B(Activity activity) {
        super.B(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Fails if the fragment is attached again to a different activity than the one
        // componentContext was created from.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Both attach paths call inject, and its flag makes sure injection happens only once.
        inject();
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater I(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.I(bundle);
        // The inflater is cloned around a new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper built from this fragment.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        // Created once; hasParentContext reflects super.n() as it was at that moment.
        if (this.componentContext == null) {
            this.componentContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.n(), this);
            this.hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
        }
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((LockFragmentComponent) b()).injectFragment((PinCodeModalBottomSheetFragment) this);
        }
    }
}
