/*
 * Base class for the invitation bottom sheet: it wraps the sheet's context and layout inflater in
 * a Hilt fragment context wrapper and injects the sheet once. Both onAttach overloads call
 * ensureHiltContext before inject, so the wrapper exists before the component is requested. After
 * that, getContext and onGetLayoutInflater hand out wrapped contexts, and the injected flag makes
 * every later attach skip injection.
 */
package app.invitations;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.ModalBottomSheet;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.hilt.components.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;
import fr.syvator.app.ui.invitations.InvitationBottomSheetFragment;

public abstract class BaseHiltBottomSheetFragment extends ModalBottomSheet {

    /**
     * Created on the first ensureHiltContext call and never cleared here; the Activity onAttach
     * check compares against the activity this first wrapper unwraps to.
     */
    public android.content.ContextWrapper hiltContext;
    public boolean hasContextFromActivity;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, the activity it unwraps to must be the one now passed, otherwise
        // checkState throws with this message; a first attach passes because hiltContext is still
        // null.
        Preconditions.checkState(
                hiltContext == null || FragmentComponentManager.unwrapActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureHiltContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return superInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superInflater, this));
    }



    @Override
    public final Context getContext() {
        // Before attach, when the base context is null and the activity-context flag is false,
        // this returns null instead of building a wrapper around a missing context.
        if (super.getContext() == null && !hasContextFromActivity) {
            return null;
        }
        ensureHiltContext();
        return hiltContext;
    }

    @Override
    public final void inject() {
        // The flag is set before the call, so a repeat attach does nothing; the casts need the
        // component to implement InvitationBottomSheetInjector and this to be an
        // InvitationBottomSheetFragment, else ClassCastException.
        if (!injected) {
            injected = true;
            ((InvitationBottomSheetInjector) generatedComponent()).injectBottomSheet(
                    (InvitationBottomSheetFragment) this);
        }
    }

    public final void ensureHiltContext() {
        if (hiltContext == null) {
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only once, together with the wrapper; getContext uses it to decide whether a
            // null base context still yields the wrapper.
            hasContextFromActivity = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
