/*
 * Wires MineDexPatientFragment into Hilt: it wraps the host context, builds the component on
 * demand and supplies Hilt's view-model factory. On attach, initComponentContext caches the
 * wrapped context, then the fragment is injected through the MineDexPatientFragmentInjector
 * obtained from generatedComponent, whose manager is created under componentLock. getContext
 * returns the cached wrapper, and onGetLayoutInflater clones inflaters onto fresh wrappers. The
 * cached wrapper outlives detach, so a re-attach has to reach the same activity.
 */
package app.minedex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.chat.BaseChatMessageFragment;
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientFragment;

/**
 * Hilt fragment base that actually injects. The two onAttach overloads each try, but the injected flag lets only one
 * succeed.
 */
public abstract class MineDexPatientFragmentBase extends BaseChatMessageFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentContext;
    public boolean contextDefault;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Stays true for the life of the instance, so a detach followed by a re-attach does not inject
     * the fields a second time.
     */
    public boolean injected;

    public MineDexPatientFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True when there is no cached wrapper yet; on a re-attach it is true only if that wrapper
        // unwraps to this exact activity, otherwise checkState throws IllegalStateException.
        boolean shouldBeContextEqual = true;
        if (this.componentContext != null) {
            android.content.ContextWrapper contextWrapper = this.componentContext;
            shouldBeContextEqual = false;
            if (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity) {
                shouldBeContextEqual = true;
            }
        }
        dagger.hilt.internal.Preconditions.checkState(shouldBeContextEqual, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Follows super.onAttach so that the base context being wrapped is already available.
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            MineDexPatientFragmentInjector component = (MineDexPatientFragmentInjector) this.generatedComponent();
            // The cast fails with ClassCastException unless the component implements
            // MineDexPatientFragmentInjector and this object is a MineDexPatientFragment.
            component.inject((MineDexPatientFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This does nothing once componentContext is set, so calling it again after the other
        // overload has run leaves the cached wrapper untouched.
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            MineDexPatientFragmentInjector component = (MineDexPatientFragmentInjector) this.generatedComponent();
            component.inject((MineDexPatientFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is made per call, separate from componentContext.
        inflater = inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
        return inflater;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read avoids the lock once set, and the inner check
        // stops two threads each creating an dagger.hilt.android.internal.managers.FragmentComponentManager.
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
        if (super.getContext() == null && !this.contextDefault) {
            // contextDefault is false before the first wrap, so a never-wrapped detached fragment
            // returns null.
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
            // The flag is read once, against the base context, and keeps its first value for this
            // instance.
            this.contextDefault = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles the injected view models and hands all other requests to the
        // superclass default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
