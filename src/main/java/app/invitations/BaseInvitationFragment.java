/*
 * Base for the invitation fragment: it wraps its context and layout inflater in a Hilt fragment
 * context wrapper, builds its FragmentComponentManager lazily and requests the component on the
 * first attach only. Each onAttach overload calls ensureHiltContext first and then does the
 * one-time cast of generatedComponent. After that, getContext and onGetLayoutInflater return
 * wrapped contexts, and the default ViewModel factory goes through DefaultViewModelFactories.
 */
package app.invitations;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.components.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import fr.syvator.app.ui.invitations.InvitationFragment;

public abstract class BaseInvitationFragment extends NavigationFragment implements GeneratedComponentManager {
    public android.content.ContextWrapper hiltContext;
    public boolean hasContextFromActivity;
    /**
     * Volatile so that the double-checked creation in generatedComponent shows other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final lock object, so every thread that creates the manager synchronizes on the same
     * monitor.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching to another activity: after the first attach, the wrapper's unwrapped
        // activity must equal the one passed, or checkState throws.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.unwrapActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        // The flag is set before the component is fetched, so if a cast throws, the fragment stays
        // marked and a later attach does not retry.
        if (!this.injected) {
            this.injected = true;
            InvitationFragmentInjector prescriptionHomeState = (InvitationFragmentInjector) generatedComponent();
            InvitationFragment invitationFragment = (InvitationFragment) this;
            // The component is only cast to InvitationFragmentInjector and dereferenced. Null throws,
            // and nothing is injected.
            prescriptionHomeState.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        // Same one-time step as the Activity overload. Both overloads share one flag, so whichever
        // runs first does the work.
        if (!this.injected) {
            this.injected = true;
            InvitationFragmentInjector prescriptionHomeState = (InvitationFragmentInjector) generatedComponent();
            InvitationFragment invitationFragment = (InvitationFragment) this;
            prescriptionHomeState.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the parent inflater with a wrapper built from that inflater and this fragment, so
        // views inflated here see the wrapped context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second read under the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFromActivity = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so that ViewModels for this fragment go through Hilt's
        // fragment factory, with the inherited one passed in as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the activity-context flag is set; otherwise it builds
        // the wrapper if needed and returns it in place of the base context.
        if (super.getContext() == null && !this.hasContextFromActivity) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }
}
