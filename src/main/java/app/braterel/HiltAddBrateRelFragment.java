/*
 * Hilt base class for a modal bottom sheet that wraps the fragment's context and injects members
 * into it. Both onAttach overloads call ensureComponentManager before inject(), so the context
 * wrapper exists by the time injection runs. ensureComponentManager sets componentManager3 and
 * disableGetContextFix together, and only on its first call. After that, getContext and the cloned
 * layout inflater hand out Hilt's wrapped context instead of the host's plain one.
 */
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
    public android.content.ContextWrapper componentManager3;
    public boolean disableGetContextFix;
    public boolean injected4 = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.componentManager3;
        // This passes on the first attach because no wrapper exists yet. It fails if a wrapper
        // left from an earlier attach belongs to a different activity than the one now attaching.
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
        // The inflater is cloned so that views inflated by this sheet resolve their context
        // through the Hilt wrapper rather than the host's context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        // The flag makes a second attach skip injection, so members are injected only once per
        // instance.
        if (!this.injected4) {
            this.injected4 = true;
            ((AddBrateRelInjector) generatedComponent()).inject((AddBrateRel) this);
        }
    }

    public final void ensureComponentManager() {
        if (this.componentManager3 == null) {
            // This reads super.getContext() and not getContext(). The overridden getContext calls
            // back into this method, which would recurse.
            this.componentManager3 = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
        return this.componentManager3;
    }
}
