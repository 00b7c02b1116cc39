package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Uses the same lazy component and one-time injection as the reminder base, here for
 * MessageNotSentDialogFragment.
 */
public abstract class HiltSheetFragmentBase extends m5.DialogFragmentBase implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponent;
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean wasContextAvailable;
    public final Object componentLock = new Object();

    @Override
    public final Object b() {
        // The volatile field and a second null check under componentLock keep concurrent b() calls
        // from building two dagger.hilt.android.internal.managers.FragmentComponentManager instances.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.b();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory c() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }

    @Override
    public final Context n() {
        // Returns null only while there is no base context and none was recorded.
        if (super.n() == null && !this.wasContextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.n(), this);
            this.wasContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
        }
    }

    @Override
    public final void B(Activity activity) {
        this.R = true;
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        // Fails if the fragment is re-attached to a different activity than its wrapper was made
        // for.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The casts throw unless b() yields a MessageHandler and this is a
            // MessageNotSentDialogFragment.
            MessageHandler messageHandler = (MessageHandler) b();
            MessageNotSentDialogFragment messageNotSentDialogFragment = (MessageNotSentDialogFragment) this;
            messageHandler.getClass();
        }
    }

    /**
     * This method is not final, unlike the other lifecycle overrides, so an override that skips
     * super.C loses the injection below.
     */
    @Override
    public void C(Context context) {
        super.C(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            MessageHandler messageHandler = (MessageHandler) b();
            MessageNotSentDialogFragment messageNotSentDialogFragment = (MessageNotSentDialogFragment) this;
            messageHandler.getClass();
        }
    }

    @Override
    public final LayoutInflater I(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.I(bundle);
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
