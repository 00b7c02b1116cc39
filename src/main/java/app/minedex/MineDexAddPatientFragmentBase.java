package app.minedex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.chat.BaseChatMessageFragment;
import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientFragment;

/**
 * Base class for the Hilt fragment. Attach-time setup runs through B and C, and the component is
 * built lazily and only once.
 */
public abstract class MineDexAddPatientFragmentBase extends BaseChatMessageFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextDefault;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public MineDexAddPatientFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void B(Activity activity) {
        this.R = true;
        // The first attach always passes because componentContext is still null. A later attach
        // must bring the same activity, or the check fails with the message below.
        boolean shouldBeContextEqual = true;
        if (this.componentContext != null) {
            dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
            shouldBeContextEqual = false;
            if (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity) {
                shouldBeContextEqual = true;
            }
        }
        dagger.hilt.internal.Preconditions.checkState(shouldBeContextEqual, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initComponentContext();
        // The flag is shared by B and C, so only the first of them fetches the component.
        if (!this.injected) {
            this.injected = true;
            MineDexAddPatientComponent component = (MineDexAddPatientComponent) this.b();
            MineDexAddPatientFragment fragment = (MineDexAddPatientFragment) this;
            // nothing is injected here; the component only has to exist
            component.getClass();
        }
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            MineDexAddPatientComponent component = (MineDexAddPatientComponent) this.b();
            MineDexAddPatientFragment fragment = (MineDexAddPatientFragment) this;
            // nothing is injected here; the component only has to exist
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater I(Bundle savedInstanceState) {
        LayoutInflater inflater = super.I(savedInstanceState);
        // Cloning with a fragment-bound wrapper means layouts inflated here see the fragment's
        // context.
        inflater = inflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
        return inflater;
    }

    @Override
    public final Object b() {
        // The volatile field plus componentLock give double-checked locking, so only one dagger.hilt.android.internal.managers.FragmentComponentManager is
        // ever stored.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final Context n() {
        // Null means detached, unless contextDefault was set when the wrapper was first created.
        if (super.n() == null && !this.contextDefault) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        // Created on first use and never replaced afterwards.
        if (this.componentContext == null) {
            Context superContext = super.n();
            dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(superContext, this);
            this.componentContext = contextWrapper;
            this.contextDefault = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory c() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }
}
