/*
 * Gives a bottom sheet dialog fragment its own Dagger Hilt fragment component and injects it as a
 * ModalBottomSheet when it attaches. Both onAttach overloads first build a wrapped context once
 * and then call inject, which runs the entry point only while the injected flag is false.
 * generatedComponent builds the FragmentComponentManager lazily under lock. getContext and
 * onGetLayoutInflater hand out contexts wrapped around this fragment, so code that uses them gets
 * the component-aware context. inject casts this to ModalBottomSheet, so a subclass of any other
 * type throws there.
 */
package app.hilt.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base bottom sheet dialog fragment using component injection.
 */
public abstract class InjectedBottomSheetDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
        implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Built once by initContextWrapper and then reused; a non-null value also shows that an
     * earlier attach already happened.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Taken from isFragmentGetContextFixDisabled; when true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean usesContext;
    /**
     * volatile is needed so the double-checked locking in generatedComponent() publishes a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before the entry point is called, so a second onAttach does not inject again.
     */
    public boolean injected = false;

    public InjectedBottomSheetDialogFragment() {}

    public InjectedBottomSheetDialogFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper parentFragmentManagerFragment = contextWrapper;
        // On a repeated attach the stored wrapper must resolve to the activity now passed;
        // otherwise checkState throws with the message shown.
        dagger.hilt.internal.Preconditions.checkState(parentFragmentManagerFragment == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(parentFragmentManagerFragment) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper bound to this fragment, so views inflated
        // through it see the component-aware context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** Lazily creates the component manager (double-checked locking) and returns its component. */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectModalBottomSheet((ModalBottomSheet) this);
        }
    }

    public final void initContextWrapper() {
        // The body runs only once, and usesContext is read at that same moment; no other code
        // shown here updates it.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            usesContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // With no base context and usesContext false, null is returned as for a detached fragment;
        // with usesContext true the wrapper is returned even then.
        if (super.getContext() == null && !usesContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
