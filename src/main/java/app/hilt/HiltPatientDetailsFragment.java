/*
 * Gives PatientDetailsFragment its Hilt component and context. Either attach callback wraps the
 * host context once and then injects once. getContext and the layout inflater hand out a
 * component-aware wrapper. generatedComponent builds the FragmentComponentManager lazily under a
 * lock, and inject casts that component.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.patient.ComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import fr.syvator.app.ui.patient.PatientDetailsFragment;

/**
 * Hilt base of PatientDetailsFragment, in the shape of the other fragment bases: it builds the
 * fragment component once from the host activity's, injects the fragment on its first attach
 * (FragmentInjector.injectPatientDetailsFragment sets its navigator and tracker) and gives its
 * view models the Hilt factory (PatientDetailsViewModel takes repositories).
 */
public abstract class HiltPatientDetailsFragment extends ComposeFragment implements GeneratedComponentManager<Object> {
    /**
     * Set by the first initContext and never cleared in this class; getContext returns it for the
     * rest of the fragment's life.
     */
    private ContextWrapper componentContext;
    private boolean getContextFixDisabled;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails when the stored wrapper belongs to another activity, as on a re-attach after the
        // fragment was retained.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    private void initContext() {
        if (componentContext == null) {
            // super.getContext() is needed here: this class's getContext calls initContext, so
            // calling it would recurse while the wrapper is still null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, with the wrapper; it decides whether getContext may still return the
            // wrapper once the host context is gone.
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Both attach callbacks may run; the flag limits the injection to the first. */
    private void inject() {
        if (!injected) {
            injected = true;
            ((PatientDetailsFragmentInjector) generatedComponent()).injectPatientDetailsFragment((PatientDetailsFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Detached with the fix enabled: null, as a plain fragment would give, instead of the kept
        // wrapper.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get a context that reaches the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while the manager is unset, so later calls skip
        // it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory, wrapping the default one for view models without a Hilt binding.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
