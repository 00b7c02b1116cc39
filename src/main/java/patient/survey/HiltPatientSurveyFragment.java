package patient.survey;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fr.syvator.app.ui.patient.survey.PatientSurveyFragment;

/**
 * Hilt base for PatientSurveyFragment. Injection casts this, so any other subclass fails.
 */
public abstract class HiltPatientSurveyFragment extends m5.e_2 implements hf.b_2 {
    public ef.h_2 componentManager;
    public boolean contextIsHilt;
    public volatile ef.e_2 componentInstance;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltPatientSurveyFragment() {
    }

    public HiltPatientSurveyFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void B(Activity activity) {
        this.R = true;
        ef.h_2 wrapper = this.componentManager;
        // Rejects reattaching to a different activity, where a retained fragment would keep a
        // wrapper around the old one.
        b5.i.c(wrapper == null || ef.e_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both attach paths may run, and the flag limits injection to one run.
        if (!injected) {
            injected = true;
            ((PatientSurveyFragmentInjector) b()).injectFragment((PatientSurveyFragment) this);
        }
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((PatientSurveyFragmentInjector) b()).injectFragment((PatientSurveyFragment) this);
        }
    }

    @Override
    public final LayoutInflater I(Bundle savedInstanceState) {
        LayoutInflater inflater = super.I(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment.
        return inflater.cloneInContext(new ef.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking on a volatile field, so concurrent callers share one component.
        if (this.componentInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentInstance == null) {
                    this.componentInstance = new ef.e_2(this);
                }
            }
        }
        return this.componentInstance.b();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ef.h_2(super.n(), this);
            this.contextIsHilt = af.a_2.a(super.n());
        }
    }

    @Override
    public final androidx.lifecycle.e1_2.b_2 c() {
        return df.a_2.b(this, super.c());
    }


    @Override
    public final Context n() {
        // Only a null host with no recorded Hilt context returns null. Otherwise the wrapper is
        // built.
        if (super.n() == null && !this.contextIsHilt) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
