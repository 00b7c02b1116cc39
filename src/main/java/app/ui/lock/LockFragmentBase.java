package app.ui.lock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.ModalBottomSheet;

public abstract class LockFragmentBase extends ModalBottomSheet {
    public app.hilt.components.FragmentContextWrapper componentContext;
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only before any context exists. Once a parent context has been recorded,
        // the object in componentContext is returned even if super.getContext() is null.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        app.hilt.components.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Fails if the fragment is attached again to a different activity than the one
        // componentContext was created from.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Both attach paths call inject, and its flag makes sure injection happens only once.
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a new app.hilt.components.FragmentContextWrapper built from this fragment.
        return onGetLayoutInflater.cloneInContext(new app.hilt.components.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        // Created once; hasParentContext reflects super.getContext() as it was at that moment.
        if (this.componentContext == null) {
            this.componentContext = new app.hilt.components.FragmentContextWrapper(super.getContext(), this);
            this.hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((LockFragmentComponent) generatedComponent()).injectFragment((PinCodeModalBottomSheetFragment) this);
        }
    }
}
