/*
 * Supplies Hilt plumbing for a DialogFragment that the code expects to be a
 * MessageNotSentDialogFragment. It builds a component manager lazily, returns a Hilt context
 * wrapper from getContext(), and supplies a Hilt view-model factory and a wrapped layout inflater.
 * Each onAttach overload first builds the wrapper from super.getContext(), then runs a guarded
 * one-time step that casts the generated component to MessageHandler.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltSheetFragmentBase extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponent;
    /**
     * Flips to true before the casts run, so the step happens once per instance; a cast failure is
     * not retried on a later attach.
     */
    public boolean injected = false;
    /**
     * The context wrapper, built on first need and kept for the life of the instance.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * Captured from the dagger.hilt.android.flags setting when the wrapper is built. If true,
     * getContext() still answers with the wrapper once the base context is gone.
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
        // Null comes back only when there is no base context and the flag is false.
        if (super.getContext() == null && !this.wasContextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    public final void ensureComponentManager() {
        // The first call made without a wrapper builds one, and the flag is sampled once alongside
        // it.
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.wasContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.componentManager;
        // An existing wrapper must belong to the activity being attached; otherwise the check
        // fails with the message given.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, so a first attach, with no wrapper yet, always passes it.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The casts throw unless generatedComponent() yields a MessageHandler and this is a
            // MessageNotSentDialogFragment.
            MessageHandler messageHandler = (MessageHandler) generatedComponent();
            MessageNotSentDialogFragment messageNotSentDialogFragment = (MessageNotSentDialogFragment) this;
            messageHandler.getClass();
        }
    }

    /**
     * This method is not final, unlike the other lifecycle overrides, so an override that skips
     * super.onAttach loses the injection below.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper before the injection step, matching the Activity overload.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            MessageHandler messageHandler = (MessageHandler) generatedComponent();
            MessageNotSentDialogFragment messageNotSentDialogFragment = (MessageNotSentDialogFragment) this;
            messageHandler.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call creates a fresh Hilt wrapper around the superclass inflater's context, so
        // inflated views reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
