package app.forms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.ModalBottomSheet;

import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareBottomSheetFragment;

public abstract class HiltBottomSheetFragment extends ModalBottomSheet {

    public android.content.ContextWrapper injectedContext;
    public boolean hasBaseContext;
    public boolean injectionDone = false;


    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final android.content.ContextWrapper injectedContext = this.injectedContext;
        // A repeat attach is accepted only when the context built on the first attach maps back,
        // through dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity, to this same activity. On the first attach the context is still null,
        // so the check passes.
        dagger.hilt.internal.Preconditions.checkState(injectedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(injectedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The context is built before injection, so the injector already sees the wrapped context
        // from getContext().
        initContext();
        inject();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this sheet get a context wrapping both the inflater and this fragment,
        // not the bare host context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // Members injection runs only once per instance.
    @Override
    public final void inject() {
        if (injectionDone) return;
        // The flag is set before the injector runs, so a later B or C call never injects a second
        // time.
        injectionDone = true;
        // generatedComponent() must return a BottomSheetInjector, and this instance must be a
        // VideoConferencingShareBottomSheetFragment. Otherwise one of the casts throws.
        final BottomSheetInjector bottomSheetInjector = (BottomSheetInjector) generatedComponent();
        final VideoConferencingShareBottomSheetFragment videoConferencingShareBottomSheetFragment = (VideoConferencingShareBottomSheetFragment) this;

        bottomSheetInjector.inject(videoConferencingShareBottomSheetFragment);
    }

    public final void initContext() {
        // The wrapper is built once. hasBaseContext keeps the value it had at that moment.
        if (injectedContext == null) {
            final Context context = super.getContext();
            injectedContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless a base context was recorded. After that it always
        // returns the wrapper, never super.getContext().
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return injectedContext;
    }

}
