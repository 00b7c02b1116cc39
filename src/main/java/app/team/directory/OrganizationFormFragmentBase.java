/*
 * Navigation fragment base that gives TeamSettingsProfessionalInformationOrganizationFormFragment
 * a Hilt component and a wrapped context. Both onAttach overloads build the wrapper on demand and
 * look up the FormFragmentInjector component once, guarded by the injected flag. getComponent
 * builds its FragmentComponentManager lazily. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory hand out that wrapper or component instead of the plain
 * activity objects.
 */
package app.team.directory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.NavigationFragment;

import dagger.hilt.internal.Preconditions;

import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormFragment;

import app.fragmentcontext.DisableFragmentContextFix;

import app.inject.ComponentSupplier;

public abstract class OrganizationFormFragmentBase extends NavigationFragment implements ComponentSupplier {
    /**
     * Created by the first ensureComponentContext call and reused afterwards. It is also the value
     * onAttach(Activity) compares against the newly attached activity.
     */
    public FragmentContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * Copied from DisableFragmentContextFix at wrapper creation. While true, getContext returns
     * the wrapper even when the underlying context is gone.
     */
    public boolean contextReady;
    /**
     * Volatile pairs with the lock in getComponent, so a reader outside the lock never sees a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again is accepted only when the wrapper still unwraps to the same activity;
        // otherwise checkState throws with the message shown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.unwrapActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Whichever onAttach runs first does the lookup; the flag makes later attaches skip it.
        if (!this.injected) {
            this.injected = true;
            // A component that is not a FormFragmentInjector makes this cast throw
            // ClassCastException.
            FormFragmentInjector injector = (FormFragmentInjector) getComponent();
            TeamSettingsProfessionalInformationOrganizationFormFragment fragment = (TeamSettingsProfessionalInformationOrganizationFormFragment) this;
            // The injector has no members to set on this fragment.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FormFragmentInjector injector = (FormFragmentInjector) getComponent();
            TeamSettingsProfessionalInformationOrganizationFormFragment fragment = (TeamSettingsProfessionalInformationOrganizationFormFragment) this;
            // The injector has no members to set on this fragment.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper is built around the inflater on each call, so inflated views see a
        // context bound to this fragment.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object getComponent() {
        // The first check avoids locking on every call. The second, inside the lock, ensures only
        // one manager is ever created even when two threads arrive together.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            // Evaluated once, together with wrapper creation, from the base context available at
            // that moment.
            this.contextReady = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null comes back only when the base context is null and contextReady is false; with the
        // flag true the wrapper is returned even without a base context.
        if (super.getContext() != null || this.contextReady) {
            ensureComponentContext();
            return this.componentContext;
        }
        return null;
    }
}
