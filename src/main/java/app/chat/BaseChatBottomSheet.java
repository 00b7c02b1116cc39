/*
 * Abstract bottom-sheet base that gives the sheet a wrapped context and injects it once when it is
 * attached. Both onAttach overloads call ensureHiltContext before inject, so the wrapper exists
 * before the component runs. inject casts the generated component to ModalSheetShower and passes
 * this instance cast to ChatMessageModalBottomSheet, so the concrete subclass must be of that
 * type. getContext and the layout inflater both hand out FragmentContextWrapper instances in place
 * of the raw host context.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.internal.Preconditions;
import app.fragmentcontext.DisableFragmentContextFix;
import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;
import fr.syvator.app.ui.chat.ChatMessageModalBottomSheet;

/**
 * Hilt base of the chat message bottom sheet: wraps the context and injects the sheet on attach.
 */

public abstract class BaseChatBottomSheet extends BaseChatScreen {
    /**
     * Guards inject so that the component call happens at most once per instance, even though both
     * onAttach overloads reach it.
     */
    public boolean injected = false;
    /**
     * Built lazily by ensureHiltContext and then kept. The Activity overload compares it against
     * the new activity to reject attaching to a different one.
     */
    public FragmentContextWrapper componentContext;
    /**
     * Read from the raw context when the wrapper is built. When true, getContext keeps returning
     * the wrapper after the raw context has become null.
     */
    public boolean disableGetContextFix;

    @Override
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapperContext = componentContext;

        // Throws IllegalStateException when a wrapper already exists for another activity. The
        // first attach always passes because the wrapper is still null.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.unwrapActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // Create the context wrapper before injecting
        ensureHiltContext();

        inject();
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        ensureHiltContext();

        inject();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this sheet get a clone of the inflater bound to a new
        // FragmentContextWrapper built from that inflater and this sheet.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ModalSheetShower shower = (ModalSheetShower) generatedComponent();
            shower.show((ChatMessageModalBottomSheet) this);
        }
    }

    @Override
    public final Context getContext() {
        // The flag is false until ensureHiltContext has run, so a null raw context before the
        // first wrap always returns null instead of wrapping null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureHiltContext();
        return componentContext;
    }

    /**
     * Only the first call, made while the wrapper is unset, builds it and reads the disable flag
     * from the same raw context. Later calls change nothing.
     */
    public final void ensureHiltContext() {
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }
}
