/*
 * Base fragment that ties PatientSurveyAddSurveyFormFragment to a Hilt fragment component. On
 * attach it builds a context wrapper once, then hands that wrapper out from getContext and from
 * every layout inflater it creates. The entry point lookup runs a single time, guarded by
 * injected, and needs this instance to really be a PatientSurveyAddSurveyFormFragment. The
 * component manager is created lazily under componentLock, so every generatedComponent call shares
 * one instance. ViewModels come from Hilt's fragment factory layered over the default one.
 */
package patient.survey;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fr.syvator.app.ui.patient.survey.PatientSurveyAddSurveyFormFragment;

public abstract class HiltAddSurveyFormFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Wrapper built from the first attached context; ensureComponentManager assigns it only while
     * it is still null.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * Set together with componentManager; when true, getContext returns the wrapper even if the
     * base fragment has no context.
     */
    public boolean contextIsHilt;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentInstance;
    public final Object componentLock = new Object();

    /**
     * Keeps the entry point lookup to one run even when both onAttach overloads fire for the same
     * attach.
     */
    public boolean injected = false;

    public HiltAddSurveyFormFragment() {
    }

    public HiltAddSurveyFormFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.componentManager;
        // Throws IllegalStateException when a wrapper already exists and belongs to a different
        // activity, so the old wrapper is never paired with a new activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            AddSurveyFormEntryPoint entryPoint = (AddSurveyFormEntryPoint) generatedComponent();
            PatientSurveyAddSurveyFormFragment fragment = (PatientSurveyAddSurveyFormFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // This overload skips the activity comparison and only builds the wrapper and runs the
        // lookup if that has not happened yet.
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            AddSurveyFormEntryPoint entryPoint = (AddSurveyFormEntryPoint) generatedComponent();
            PatientSurveyAddSurveyFormFragment fragment = (PatientSurveyAddSurveyFormFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a context wrapped for this fragment, so inflated views
        // receive that wrapper instead of the inflater's own context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test avoids the lock once the manager exists, the
        // inner one stops two threads that both saw null from making two managers.
        if (this.componentInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentInstance == null) {
                    this.componentInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentInstance.generatedComponent();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same base context at the moment the wrapper is built, so the flag
            // reflects the first attach only.
            this.contextIsHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Context getContext() {
        // Detached with the flag false gives null; otherwise the wrapper is made if needed and
        // returned, so callers never receive the raw base context.
        if (super.getContext() == null && !this.contextIsHilt) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
