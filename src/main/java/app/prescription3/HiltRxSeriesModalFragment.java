package app.prescription3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.ModalBottomSheet;

import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet;

/**
 * inject() casts this to RxSeriesModalBottomSheet, so that must be the only subclass.
 */
public abstract class HiltRxSeriesModalFragment extends ModalBottomSheet {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager4;
    public boolean disableGetContextFix;
    public boolean injected5 = false;

    @Override
    public final void B(Activity activity) {
        super.B(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentManager4;
        // A fragment reattached to another activity would keep a wrapper tied to the old one. The
        // condition accepts only a missing wrapper or one belonging to this activity.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater I(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.I(bundle);
        // Inflated views get a context that wraps this fragment instead of the raw host.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        // Both attach callbacks reach inject(); this flag keeps injection to a single run.
        if (!this.injected5) {
            this.injected5 = true;
            ((RxSeriesModalInjector) b()).inject((RxSeriesModalBottomSheet) this);
        }
    }

    public final void ensureComponentManager() {
        // The flag is read once, from the host context present when the wrapper is first built.
        if (this.componentManager4 == null) {
            this.componentManager4 = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.n(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
        }
    }

    // Without a host context, returns null unless the get-context fix is disabled.
    @Override
    public final Context n() {
        if (super.n() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager4;
    }
}
