package app.forms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e1_2;

import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment;

public abstract class HiltFragment extends m5.e_2 implements hf.b_2 {

    /**
     * The manager is volatile so the double-checked creation in b() publishes a fully built
     * instance to other threads.
     */
    public volatile ef.e_2 componentManager;
    public final Object componentLock = new Object();

    public ef.h_2 hiltContext;
    public boolean hasBaseContextFlag;
    public boolean injected = false;

    public HiltFragment() {}

    @Override
    public final void B(final Activity activity) {
        R = true;
        final ef.h_2 hiltContext = this.hiltContext;
        // Same guard as the bottom sheet: a second attach must resolve to the same activity.
        b5.i.c(hiltContext == null || ef.e_2.c(hiltContext) == activity,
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
        return inflate.cloneInContext(new ef.h_2(inflate, this));
    }

    @Override
    public final Object b() {
        // Locked double check: only the first caller creates the manager, and later callers skip
        // the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ef.e_2(this);
                }
            }
        }
        return componentManager.b();
    }

    public final void initContext() {
        if (hiltContext == null) {
            final Context context = super.n();
            hiltContext = new ef.h_2(context, this);
            hasBaseContextFlag = af.a_2.a(super.n());
        }
    }

    @Override
    public final e1_2.b_2 c() {
        return df.a_2.b(this, super.c());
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
