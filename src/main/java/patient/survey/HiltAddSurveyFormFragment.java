package patient.survey;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fr.syvator.app.ui.patient.survey.PatientSurveyAddSurveyFormFragment;

/**
 * Hilt base for PatientSurveyAddSurveyFormFragment. The casts in both attach paths fail for any
 * other subclass.
 */
public abstract class HiltAddSurveyFormFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean contextIsHilt;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentInstance;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltAddSurveyFormFragment() {
    }

    public HiltAddSurveyFormFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void B(Activity activity) {
        this.R = true;
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = this.componentManager;
        // Rejects reattaching to a different activity, where a retained fragment would keep a
        // wrapper around the old one.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both attach paths may run, and the flag limits the entry-point step to the first.
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            AddSurveyFormEntryPoint entryPoint = (AddSurveyFormEntryPoint) b();
            PatientSurveyAddSurveyFormFragment fragment = (PatientSurveyAddSurveyFormFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            AddSurveyFormEntryPoint entryPoint = (AddSurveyFormEntryPoint) b();
            PatientSurveyAddSurveyFormFragment fragment = (PatientSurveyAddSurveyFormFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater I(Bundle savedInstanceState) {
        LayoutInflater inflater = super.I(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking on a volatile field, so concurrent callers share one component.
        if (this.componentInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentInstance == null) {
                    this.componentInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentInstance.b();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.n(), this);
            this.contextIsHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory c() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }


    @Override
    public final Context n() {
        // Only a null host with no recorded Hilt context returns null. Otherwise the wrapper is
        // built if needed.
        if (super.n() == null && !this.contextIsHilt) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
