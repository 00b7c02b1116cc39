/*
 * Gives MineDexAddPatientFragment a Hilt-wrapped context, a component created on demand and a Hilt
 * view-model factory. Attaching wraps the host context into componentContext once, then asks
 * generatedComponent for the component, whose manager is built under componentLock on first use.
 * getContext hands back the cached wrapper, and onGetLayoutInflater clones the inflater with a
 * separate wrapper. Because componentContext is never cleared, attaching this instance to a second
 * activity trips checkState.
 */
package app.minedex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.chat.BaseChatMessageFragment;
import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientFragment;

/**
 * Base class for the Hilt fragment. Attach-time setup runs through the two onAttach overloads, and the component is
 * built lazily and only once.
 */
public abstract class MineDexAddPatientFragmentBase extends BaseChatMessageFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentContext;
    public boolean contextDefault;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Never reset once set, so a re-attached instance does not fetch its component again.
     */
    public boolean injected;

    public MineDexAddPatientFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stays true for a first attach; after that it is true only when the cached wrapper
        // unwraps to the same activity object. If it is false, checkState throws
        // IllegalStateException carrying the retention message.
        boolean shouldBeContextEqual = true;
        if (this.componentContext != null) {
            android.content.ContextWrapper contextWrapper = this.componentContext;
            shouldBeContextEqual = false;
            if (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity) {
                shouldBeContextEqual = true;
            }
        }
        dagger.hilt.internal.Preconditions.checkState(shouldBeContextEqual, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Must follow super.onAttach, because before that super.getContext() has no host context
        // to wrap.
        this.initComponentContext();
        // The flag is shared by the two onAttach overloads, so only the first of them fetches the component.
        if (!this.injected) {
            this.injected = true;
            MineDexAddPatientComponent component = (MineDexAddPatientComponent) this.generatedComponent();
            // Casting requires the runtime class to be MineDexAddPatientFragment; otherwise attach
            // throws ClassCastException.
            MineDexAddPatientFragment fragment = (MineDexAddPatientFragment) this;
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
            MineDexAddPatientComponent component = (MineDexAddPatientComponent) this.generatedComponent();
            MineDexAddPatientFragment fragment = (MineDexAddPatientFragment) this;
            // nothing is injected here; the component only has to exist
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps this inflater's own context in a fresh wrapper; componentContext is
        // neither used nor changed here.
        inflater = inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
        return inflater;
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus componentLock give double-checked locking, so only one dagger.hilt.android.internal.managers.FragmentComponentManager is
        // ever stored.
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
        // contextDefault is false until the first wrap, so asking a detached, never-wrapped
        // fragment for its context yields null.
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
            // Evaluated once against the base context and cached, so getContext keeps the first
            // answer for the life of the instance.
            this.contextDefault = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt create its own injected view models and sends every other request to the
        // superclass's default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
