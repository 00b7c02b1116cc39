/*
 * Supplies Hilt plumbing for ChatMessageReminderFragment: a lazily built component manager, a
 * context wrapper returned in place of the fragment context, a Hilt view-model factory and a
 * wrapped layout inflater. Either onAttach overload builds the wrapper from super.getContext(). It
 * then runs a one-time step that casts the generated component to ReminderEntryPoint and this to
 * ChatMessageReminderFragment.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fr.syvator.app.ui.chat.ChatMessageReminderFragment;

public abstract class HiltReminderFragmentBase extends BaseChatMessageFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponent;
    /**
     * Set to true before the cast, so the step runs at most once per instance even if both
     * overloads run. If the cast throws, a later attach does not retry it.
     */
    public boolean injected = false;
    /**
     * The context wrapper, built once and then reused, so a later change of base context is not
     * picked up.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * Taken from the dagger.hilt.android.flags setting for the base context. When true,
     * getContext() keeps returning the wrapper after super.getContext() becomes null.
     */
    public boolean wasContextAvailable;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The volatile field and a second null check under componentLock keep concurrent generatedComponent() calls
        // from building two dagger.hilt.android.internal.managers.FragmentComponentManager instances.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory built around the superclass factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag off, it returns null. Otherwise it builds the wrapper
        // if needed and returns it.
        if (super.getContext() == null && !this.wasContextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    /**
     * Only a call made while componentManager is null builds the wrapper; the flag is sampled at
     * that moment and never refreshed.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.wasContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.componentManager;
        // If a wrapper already exists, its activity must be the one now attaching; attaching to a
        // different activity fails here with the message shown.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built after the check, so on a first attach the check passes with
        // componentManager still null.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The cast and getClass() throw unless generatedComponent() returns a non-null ReminderEntryPoint.
            ReminderEntryPoint reminderEntryPoint = (ReminderEntryPoint) generatedComponent();
            ChatMessageReminderFragment chatMessageReminderFragment = (ChatMessageReminderFragment) this;
            reminderEntryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ReminderEntryPoint reminderEntryPoint = (ReminderEntryPoint) generatedComponent();
            ChatMessageReminderFragment chatMessageReminderFragment = (ChatMessageReminderFragment) this;
            reminderEntryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call creates a new Hilt wrapper around the superclass inflater's context, so views
        // inflated through it reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
