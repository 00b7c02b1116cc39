package app.braterel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.ModalBottomSheet;

import fr.syvator.app.ui.directory.braterel.AddBrateRel;

/**
 * inject() casts this to AddBrateRel, so AddBrateRel must be the only subclass.
 */
public abstract class HiltAddBrateRelFragment extends ModalBottomSheet {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager3;
    public boolean disableGetContextFix;
    public boolean injected4 = false;

    @Override
    public final void B(Activity activity) {
        super.B(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentManager3;
        // A fragment reattached to a different activity would keep a wrapper built on the old one.
        // The condition therefore requires that no wrapper exists yet or that it belongs to this
        // activity.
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
        // Both attach callbacks call inject(), so this flag keeps injection to a single run.
        if (!this.injected4) {
            this.injected4 = true;
            ((AddBrateRelInjector) b()).inject((AddBrateRel) this);
        }
    }

    public final void ensureComponentManager() {
        // The flag is read only when the wrapper is first built, from that first host context.
        if (this.componentManager3 == null) {
            this.componentManager3 = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.n(), this);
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
        return this.componentManager3;
    }
}
