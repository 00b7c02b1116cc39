/*
 * Base fragment that connects the members-team details screen to Hilt. It creates one
 * FragmentComponentManager lazily, wraps the fragment's context so the wrapper and inflated views
 * reach that component, and marks itself injected on its first attach. Both onAttach overloads
 * build the wrapper before they test the shared injected flag. The view model factory and the
 * layout inflater are Hilt-aware versions of the platform ones.
 */
package app.team.flows;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;
import fr.syvator.app.ui.directory.membersteam.MembersTeamDetailsFragment;

public abstract class MembersTeamDetailsFragmentBase extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Declared volatile so that the check outside the lock in generatedComponent sees a fully
     * constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContext = this.contextWrapper;
        // Once a wrapper exists, its activity must equal the activity passed in; otherwise this
        // throws IllegalStateException, which stops a retained fragment from being reattached to a
        // new activity.
        dagger.hilt.internal.Preconditions.checkState(fragmentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The two onAttach overloads share this flag, so only the first of them performs injection.
        if (injected) return;
        injected = true;
        // The cast throws ClassCastException if the component does not implement
        // MembersTeamDetailsFragmentInjector; the next cast throws if this is not a
        // MembersTeamDetailsFragment.
        MembersTeamDetailsFragmentInjector injector = (MembersTeamDetailsFragmentInjector) generatedComponent();
        MembersTeamDetailsFragment fragment = (MembersTeamDetailsFragment) this;
        injector.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (injected) return;
        injected = true;
        MembersTeamDetailsFragmentInjector injector = (MembersTeamDetailsFragmentInjector) generatedComponent();
        MembersTeamDetailsFragment fragment = (MembersTeamDetailsFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle args) {
        LayoutInflater inflater = super.onGetLayoutInflater(args);
        // The inflater is cloned with a wrapper bound to this fragment, so inflated views see the
        // fragment's context instead of the bare activity.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // sync(componentLock)
            synchronized (componentLock) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public android.content.ContextWrapper contextWrapper;
    public boolean contextWrapNeeded;

    public final void ensureComponentContext() {
        if (contextWrapper == null) {
            Context ctx = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(ctx, this);
            // The flag is read only once, with the wrapper, and later decides whether getContext
            // may still return the wrapper when there is no host context.
            contextWrapNeeded = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // When there is no host context and the flag is false, this returns null instead of a
        // leftover wrapper.
        if (super.getContext() == null && !contextWrapNeeded) {
            return null;
        }
        ensureComponentContext();
        return contextWrapper;
    }
}
