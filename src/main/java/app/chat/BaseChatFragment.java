/*
 * Abstract fragment base that wraps the host context, injects the fragment once on attach and
 * exposes a lazily built component. Either onAttach overload creates the context wrapper first. On
 * the first attach only, it casts getComponent() to ChatFragmentAttacher and passes this instance
 * cast to ChatFragment, so subclasses must be ChatFragment. getComponent builds a single
 * FragmentComponentManager under double-checked locking and asks it for the generated component.
 * getContext, the layout inflater and the default ViewModel factory all go through wrappers.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.fragmentcontext.DisableFragmentContextFix;
import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;
import app.inject.ComponentSupplier;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import fr.syvator.app.ui.chat.ChatFragment;

/**
 * Hilt base of the chat fragment: wraps the context and injects the fragment on attach.
 *
 * <p>Implements {@link ComponentSupplier} to give access to its component.
 */

public abstract class BaseChatFragment extends BaseChatMessageFragment
        implements ComponentSupplier {
    /**
     * Declared volatile so the unlocked read in getComponent sees a fully built manager created on
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Monitor used only while creating componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Set to true before the attacher call, so any later onAttach skips injection.
     */
    public boolean injected = false;
    public FragmentContextWrapper componentContextWrapper;
    public boolean disableGetContextFix;

    @Override
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapperContext = componentContextWrapper;

        // Rejects a second attach to a different activity with IllegalStateException. The first
        // attach passes because the wrapper is still null.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.unwrapActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // Create the context wrapper before injecting
        ensureHiltContext();

        // The wrapper is created above before this point, so the injected fragment already sees
        // the wrapped context.
        if (!injected) {
            injected = true;
            ChatFragmentAttacher attacher = (ChatFragmentAttacher) getComponent();
            attacher.attachTo((ChatFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        ensureHiltContext();
        // The Context overload repeats the same one-time injection but skips the activity check.
        if (!injected) {
            injected = true;
            ChatFragmentAttacher attacher = (ChatFragmentAttacher) getComponent();
            attacher.attachTo((ChatFragment) this);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object getComponent() {
        // The unlocked null test avoids taking the lock once the manager exists. The second test
        // inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call goes to the manager. Whether the component is cached depends on
        // FragmentComponentManager.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // The flag is false until ensureHiltContext has run, so a null raw context before the
        // first wrap returns null instead of wrapping null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureHiltContext();
        return componentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory inherited from the superclass in the Hilt fragment factory, so
        // ViewModels requested through this fragment are created through it.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call, made while the wrapper is unset, builds it and reads the disable flag
     * from the same raw context. Later calls do nothing.
     */
    public final void ensureHiltContext() {
        if (componentContextWrapper == null) {
            componentContextWrapper = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }
}
