package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fr.syvator.app.ui.chat.ReactionModalBottomSheet;

/**
 * Unlike the other bases, the component is reached through the inherited generatedComponent(). This class keeps
 * only the wrapper and the injection flag.
 */
public abstract class HiltReactionSheetBase extends app.hilt.base.InjectableBottomSheet {
    public boolean injected = false;
    public android.content.ContextWrapper componentManager;
    public boolean wasContextAvailable;

    @Override
    public final void inject() {
        // This guard makes binding happen once, even though both onAttach overloads call inject().
        if (!this.injected) {
            this.injected = true;
            ((ReactionSheetBinder) generatedComponent()).bindTo((ReactionModalBottomSheet) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.wasContextAvailable) {
            return null;
        }
        ensureReactionComponent();
        return this.componentManager;
    }

    public final void ensureReactionComponent() {
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.wasContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Unlike the other bases, onAttach(Activity) calls super first, then checks the activity and injects.
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.componentManager;
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureReactionComponent();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureReactionComponent();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
