/*
 * Hilt base class for the prescription series modal sheet. inject() casts this to
 * RxSeriesModalBottomSheet, so that must be the concrete subclass. Both onAttach overloads build
 * the context wrapper before injecting, so injection always sees a ready wrapper.
 * ensureComponentManager sets componentManager4 and disableGetContextFix once, on its first call.
 * After that, getContext and the cloned inflater return the wrapped context.
 */
package app.prescription3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.ModalBottomSheet;

import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet;

public abstract class HiltRxSeriesModalFragment extends ModalBottomSheet {
    public android.content.ContextWrapper componentManager4;
    public boolean disableGetContextFix;
    public boolean injected5 = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.componentManager4;
        // The first attach passes because the wrapper is still null. A later attach fails if the
        // existing wrapper's activity differs from the new one.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around the Hilt wrapper so that inflated views see the injected
        // context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        // Repeated attaches skip injection because of this flag, so injection happens once per
        // instance.
        if (!this.injected5) {
            this.injected5 = true;
            ((RxSeriesModalInjector) generatedComponent()).inject((RxSeriesModalBottomSheet) this);
        }
    }

    public final void ensureComponentManager() {
        if (this.componentManager4 == null) {
            // super.getContext() is used here because the overridden getContext calls this method
            // and would recurse.
            this.componentManager4 = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Without a host context, returns null unless the get-context fix is disabled.
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager4;
    }
}
