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
public abstract class HiltReminderFragmentBase extends BaseChatMessageFragment implements hf.b_2 {
    public volatile ef.e_2 generatedComponent;
    public boolean injected = false;
    public ef.h_2 componentManager;
    public boolean wasContextAvailable;
    public final Object componentLock = new Object();

    @Override
    public final Object b() {
        // The volatile field and a second null check under componentLock keep concurrent b() calls
        // from building two ef.e_2 instances.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ef.e_2(this);
                }
            }
        }
        return this.generatedComponent.b();
    }

    @Override
    public final androidx.lifecycle.e1_2.b_2 c() {
        return df.a_2.b(this, super.c());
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
            this.componentManager = new ef.h_2(super.n(), this);
            this.wasContextAvailable = af.a_2.a(super.n());
        }
    }

    @Override
    public final void B(Activity activity) {
        this.R = true;
        ef.h_2 fragmentContextWrapper = this.componentManager;
        // Fails if the fragment is attached to a different activity than the one its existing
        // wrapper was made for.
        b5.i.c(fragmentContextWrapper == null || ef.e_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return onGetLayoutInflater.cloneInContext(new ef.h_2(onGetLayoutInflater, this));
    }
}
