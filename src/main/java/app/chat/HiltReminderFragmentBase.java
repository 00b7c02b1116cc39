package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fr.syvator.app.ui.chat.ChatMessageReminderFragment;

/**
 * Builds its component and context wrapper lazily, and injects at most once whichever of B or C
 * runs first.
 */
public abstract class HiltReminderFragmentBase extends BaseChatMessageFragment implements dagger.hilt.internal.GeneratedComponentManager {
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
        // Returns null only while there is no base context and none was ever recorded.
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
        // Fails if the fragment is attached to a different activity than the one its existing
        // wrapper was made for.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The cast and getClass() throw unless b() returns a non-null ReminderEntryPoint.
            ReminderEntryPoint reminderEntryPoint = (ReminderEntryPoint) b();
            ChatMessageReminderFragment chatMessageReminderFragment = (ChatMessageReminderFragment) this;
            reminderEntryPoint.getClass();
        }
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ReminderEntryPoint reminderEntryPoint = (ReminderEntryPoint) b();
            ChatMessageReminderFragment chatMessageReminderFragment = (ChatMessageReminderFragment) this;
            reminderEntryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater I(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.I(bundle);
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
