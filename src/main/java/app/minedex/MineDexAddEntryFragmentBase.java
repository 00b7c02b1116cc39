/*
 * Gives MineDexAddEntryFragment a Hilt context, a lazily built component and Hilt's view-model
 * factory. On the first attach, initComponentContext wraps the host context and caches it. The
 * component is then fetched through generatedComponent, which creates its manager under
 * componentLock. getContext later returns the cached wrapper, and onGetLayoutInflater clones the
 * inflater onto a fresh wrapper for inflated views. The wrapper survives detach, so a re-attach to
 * a different activity fails the retention check.
 */
package app.minedex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.chat.BaseChatMessageFragment;
import fr.syvator.app.ui.chat.module.minedex.MineDexAddEntryFragment;

/**
 * Base class for the Hilt fragment. Attach-time setup runs through the two onAttach overloads, and the component is
 * built lazily and only once.
 */
public abstract class MineDexAddEntryFragmentBase extends BaseChatMessageFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentContext;
    public boolean contextDefault;
    /**
     * Volatile, so a thread that reads it as non-null also sees a fully built manager; it is
     * written only while componentLock is held.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public MineDexAddEntryFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on the first attach, when no wrapper exists yet. On a re-attach it stays true only
        // if the activity found inside the cached wrapper is the very instance being attached. For
        // example, attaching to a recreated activity gives false, and checkState throws
        // IllegalStateException with the message below.
        boolean shouldBeContextEqual = true;
        if (this.componentContext != null) {
            android.content.ContextWrapper contextWrapper = this.componentContext;
            shouldBeContextEqual = false;
            if (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity) {
                shouldBeContextEqual = true;
            }
        }
        dagger.hilt.internal.Preconditions.checkState(shouldBeContextEqual, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Runs after super.onAttach, so super.getContext() already returns the host context that
        // gets wrapped.
        this.initComponentContext();
        // The two onAttach overloads share this flag, so whichever runs first fetches the component and the other
        // skips.
        if (!this.injected) {
            this.injected = true;
            MineDexAddEntryComponent component = (MineDexAddEntryComponent) this.generatedComponent();
            // The cast requires this object to be a MineDexAddEntryFragment; any other subclass
            // fails with ClassCastException during attach.
            MineDexAddEntryFragment fragment = (MineDexAddEntryFragment) this;
            // nothing is injected here; the component only has to exist
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            MineDexAddEntryComponent component = (MineDexAddEntryComponent) this.generatedComponent();
            MineDexAddEntryFragment fragment = (MineDexAddEntryFragment) this;
            // nothing is injected here; the component only has to exist
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built on every call instead of reusing componentContext, so each cloned
        // inflater gets its own fragment-aware context.
        inflater = inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
        return inflater;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field means concurrent callers of generatedComponent() never create
        // two dagger.hilt.android.internal.managers.FragmentComponentManager instances.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Until the first wrap, contextDefault is false, so a context request while detached
        // returns null instead of wrapping null.
        if (super.getContext() == null && !this.contextDefault) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            android.content.ContextWrapper contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            this.componentContext = contextWrapper;
            // The flag is read against the unwrapped base context and stored only once, so
            // getContext keeps the answer from the first wrap.
            this.contextDefault = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds Hilt-injected view models and passes every other view-model
        // request to the superclass's default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
