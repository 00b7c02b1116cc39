package app.prescription.documents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import app.hilt.base.NavigationFragment;
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment;

/**
 * Injects its dependencies on first attach. The inject call casts this to
 * PrescriptionSelectDocumentsFragment, so any other subclass fails with a ClassCastException.
 */
public abstract class InjectableFragment extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * This field is volatile so that the double-checked creation in b() publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void B(Activity activity) {
        this.R = true;
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // The wrapper stays tied to the first activity, so a later attach to a different activity
        // fails this check.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach callbacks share this flag, so injection runs at most once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) b()).inject((PrescriptionSelectDocumentsFragment) this);
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) b()).inject((PrescriptionSelectDocumentsFragment) this);
    }

    @Override
    public final LayoutInflater I(Bundle bundle) {
        LayoutInflater inflater = super.I(bundle);
        // Inflation goes through a clone whose context is wrapped, so views inflated here see the
        // wrapper.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    // The component manager is created lazily with double-checked locking.
    @Override
    public final Object b() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.b();
    }

    /**
     * Builds the wrapper only once, from the base context, and at the same time records dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled
     * for that context.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.n(), this);
            this.contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory c() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }

    @Override
    public final Context n() {
        // With no base context and no wrapper readiness, this returns null instead of wrapping a
        // null context.
        if (super.n() == null && !this.contextWrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
