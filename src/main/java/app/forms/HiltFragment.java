/*
 * Hilt plumbing for a fragment: generatedComponent() lazily creates one FragmentComponentManager
 * and returns its component, while initContext builds a single context wrapper that getContext and
 * onGetLayoutInflater hand out. Both onAttach overloads build that wrapper first, then run a
 * one-time cast of the component to BottomSheetEntryPoint, guarded by the injected flag.
 * getDefaultViewModelProviderFactory passes the superclass factory to Hilt's fragment factory and
 * returns the result.
 */
package app.forms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment;

public abstract class HiltFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * The manager is volatile so the double-checked creation in generatedComponent() publishes a fully built
     * instance to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Monitor used only while creating componentManager, so the check-and-create step in
     * generatedComponent() runs under one lock.
     */
    public final Object componentLock = new Object();

    public android.content.ContextWrapper hiltContext;
    public boolean hasBaseContextFlag;
    /**
     * Set on the first attach through either overload, so the component cast runs at most once per
     * instance.
     */
    public boolean injected = false;

    public HiltFragment() {}

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final android.content.ContextWrapper hiltContext = this.hiltContext;
        // Only the Activity overload checks this: a repeated attach must resolve, through
        // findActivity on the existing wrapper, to the same activity, while the first attach
        // passes because hiltContext is still null.
        dagger.hilt.internal.Preconditions.checkState(hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (injected) return;
        injected = true;
        // The entry point declares no members to inject; only the casts remain.
        final BottomSheetEntryPoint bottomSheetEntryPoint = (BottomSheetEntryPoint) this.generatedComponent();
        final VideoConferencingShareFragment videoConferencingShareFragment = (VideoConferencingShareFragment) this;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initContext();
        if (injected) return;
        injected = true;

        // The component from generatedComponent() must implement BottomSheetEntryPoint, or this cast throws.
        final BottomSheetEntryPoint bottomSheetEntryPoint = (BottomSheetEntryPoint) generatedComponent();
        final VideoConferencingShareFragment videoConferencingShareFragment = (VideoConferencingShareFragment) this;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflate = super.onGetLayoutInflater(bundle);
        return inflate.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflate, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer test skips locking once the manager exists; the inner test stops two threads
        // that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        // Built once: later calls keep the first wrapper, even if the fragment is attached again.
        if (hiltContext == null) {
            final Context context = super.getContext();
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            hasBaseContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // hasBaseContextFlag is only set together with hiltContext, so when it lets a null base
        // context through, the existing wrapper is returned.
        if (super.getContext() == null && !hasBaseContextFlag) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

}
