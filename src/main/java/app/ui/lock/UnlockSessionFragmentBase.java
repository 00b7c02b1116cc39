package app.ui.lock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;

import fr.syvator.app.ui.lock.UnlockSessionFragment;

/**
 * Its attach hooks only check types and nullness. No members are injected into
 * UnlockSessionFragment.
 */
public abstract class UnlockSessionFragmentBase extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final Context n() {
        // Returns null only before any context exists. Once a parent context has been recorded,
        // componentContext is returned even if super.n() is null.
        if (super.n() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object b() {
        // Double-checked creation: volatile makes sure other threads see a fully built manager,
        // and the lock makes sure only one manager is created.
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
    public final void B(Activity activity) {
        // Sets R directly instead of calling super.B.
        this.R = true;
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Fails if the fragment is attached again to a different activity than the one
        // componentContext was created from.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            PatientKey component = (PatientKey) b();
            UnlockSessionFragment fragment = (UnlockSessionFragment) this;
            // The casts check the component and fragment types, and getClass throws if b()
            // returned null.
            component.getClass();
        }
    }

    @Override
    public void C(Context context) {
        super.C(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            PatientKey component = (PatientKey) b();
            UnlockSessionFragment fragment = (UnlockSessionFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater I(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.I(bundle);
        // The inflater is cloned around a new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper built from this fragment.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        // Created once; hasParentContext reflects super.n() as it was at that moment.
        if (this.componentContext == null) {
            this.componentContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.n(), this);
            this.hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
        }
    }

    @Override
    public final ViewModelProvider.Factory c() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }
}
