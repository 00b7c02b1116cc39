package app.forms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment;

public abstract class HiltFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * The manager is volatile so the double-checked creation in b() publishes a fully built
     * instance to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper hiltContext;
    public boolean hasBaseContextFlag;
    public boolean injected = false;

    public HiltFragment() {}

    @Override
    public final void B(final Activity activity) {
        R = true;
        final dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper hiltContext = this.hiltContext;
        // Same guard as the bottom sheet: a second attach must resolve to the same activity.
        dagger.hilt.internal.Preconditions.checkState(hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (injected) return;
        injected = true;
        // The entry point declares no members to inject; only the casts remain.
        final BottomSheetEntryPoint bottomSheetEntryPoint = (BottomSheetEntryPoint) this.b();
        final VideoConferencingShareFragment videoConferencingShareFragment = (VideoConferencingShareFragment) this;
    }

    @Override
    public final void C(final Context context) {
        super.C(context);
        this.initContext();
        // Attach by Activity or by Context shares one flag, so the casts run only on the first
        // attach.
        if (injected) return;
        injected = true;

        // The component from b() must implement BottomSheetEntryPoint, or this cast throws.
        final BottomSheetEntryPoint bottomSheetEntryPoint = (BottomSheetEntryPoint) b();
        final VideoConferencingShareFragment videoConferencingShareFragment = (VideoConferencingShareFragment) this;
    }

    @Override
    public final LayoutInflater I(Bundle bundle) {
        LayoutInflater inflate = super.I(bundle);
        return inflate.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflate, this));
    }

    @Override
    public final Object b() {
        // Locked double check: only the first caller creates the manager, and later callers skip
        // the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.b();
    }

    public final void initContext() {
        if (hiltContext == null) {
            final Context context = super.n();
            hiltContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(context, this);
            hasBaseContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
        }
    }

    @Override
    public final ViewModelProvider.Factory c() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }

    @Override
    public final Context n() {
        // Returns null before attach unless a base context was recorded. After that it returns the
        // lazily built hiltContext.
        if (super.n() == null && !hasBaseContextFlag) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

}
