/*
 * Gives a chat-screen fragment a Hilt context and one-time field injection. Both onAttach
 * overloads call initComponentContext, which wraps the host context once and caches it, and then
 * call inject, which hands the fragment to the MineDexInjector component on the first attach only.
 * getContext returns that cached wrapper. onGetLayoutInflater clones the inflater onto a fresh
 * wrapper so that inflated views see this fragment as well. The wrapper is kept after detach, so a
 * later attach must come from the same activity.
 */
package app.minedex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.chat.BaseChatScreen;

/**
 * Fragment base whose two onAttach overloads both funnel into inject. Unlike the other bases, onAttach(Activity) calls super
 * first.
 */
public abstract class HiltBottomSheetBase extends BaseChatScreen {
    /**
     * Built once by initComponentContext and never cleared, so a non-null value at attach time
     * means this instance has been attached before.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Taken from the Hilt flag at the first wrap; when true, getContext keeps returning
     * componentContext after the base context has become null.
     */
    public boolean contextDefault;
    public boolean injected;

    public HiltBottomSheetBase() {
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Starts true, so a first attach with no cached wrapper passes; only a re-attach is
        // compared with the activity unwrapped from the old wrapper.
        boolean shouldBeContextEqual = true;
        if (this.componentContext != null) {
            android.content.ContextWrapper contextWrapper = this.componentContext;
            shouldBeContextEqual = false;
            if (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity) {
                shouldBeContextEqual = true;
            }
        }
        dagger.hilt.internal.Preconditions.checkState(shouldBeContextEqual, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initComponentContext();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // initComponentContext does nothing once componentContext is set, and inject does nothing
        // once injected is true, so repeating them after the other overload has run changes
        // nothing.
        this.initComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        android.content.ContextWrapper contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this);
        inflater = inflater.cloneInContext(contextWrapper);
        return inflater;
    }

    @Override
    public final void inject() {
        // Runs injection once per instance. The casts fail with ClassCastException unless generatedComponent()
        // yields a MineDexInjector and this is a MineDexPatientFragment2.
        if (!this.injected) {
            this.injected = true;
            MineDexInjector component = (MineDexInjector) this.generatedComponent();
            component.inject((MineDexPatientFragment2) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before the first wrap, contextDefault is still false, so a detached fragment gets null
        // here instead of a wrapper around a null context.
        if (super.getContext() == null && !this.contextDefault) {
            return null;
        }
        this.initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            android.content.ContextWrapper contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            this.componentContext = contextWrapper;
            this.contextDefault = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
