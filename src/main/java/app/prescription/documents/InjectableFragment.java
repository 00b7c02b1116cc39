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
public abstract class InjectableFragment extends NavigationFragment implements hf.b_2 {
    /**
     * This field is volatile so that the double-checked creation in b() publishes a fully built
     * manager to other threads.
     */
    public volatile ef.e_2 componentManager;
    public ef.h_2 contextWrapper;
    public boolean contextWrapperReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void B(Activity activity) {
        this.R = true;
        ef.h_2 fragmentContextWrapper = this.contextWrapper;
        // The wrapper stays tied to the first activity, so a later attach to a different activity
        // fails this check.
        b5.i.c(fragmentContextWrapper == null || ef.e_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return inflater.cloneInContext(new ef.h_2(inflater, this));
    }

    // The component manager is created lazily with double-checked locking.
    @Override
    public final Object b() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ef.e_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    /**
     * Builds the wrapper only once, from the base context, and at the same time records af.a_2.a
     * for that context.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ef.h_2(super.n(), this);
            this.contextWrapperReady = af.a_2.a(super.n());
        }
    }

    @Override
    public final androidx.lifecycle.e1_2.b_2 c() {
        return df.a_2.b(this, super.c());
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
