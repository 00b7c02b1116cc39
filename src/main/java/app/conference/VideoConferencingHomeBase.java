/*
 * Hilt base for the video conferencing home fragment. It builds the fragment's component on
 * demand, injects the fragment once on first attach, and routes the context, the layout inflater
 * and the view model factory through Hilt wrappers. Injection depends on generatedComponent, which
 * creates the component manager under a lock so that concurrent first calls share one instance.
 * The context wrapper is made once and then reused.
 */
package app.conference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.fragmentcontext.DisableFragmentContextFix;

import app.hilt.base.NavigationFragment;

import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;

import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment;

public abstract class VideoConferencingHomeBase extends NavigationFragment implements GeneratedComponentManager<Object> {

    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * volatile so that the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards against injecting twice when both onAttach overloads run or the fragment attaches
     * again.
     */
    public boolean injected = false;

    public VideoConferencingHomeBase() {
    }

    /**
     * Only the first call creates the wrapper and reads the context-fix flag; both then stay fixed
     * for the fragment's lifetime, even across detach and reattach.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        boolean sameContext = true;
        // If the fragment is reattached to an activity other than the one its wrapper was built
        // on, the check below fails, because the wrapper and the injected objects belong to the
        // first activity.
        if (contextWrapper != null && FragmentComponentManager.unwrapActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((VideoConferencingInjector) generatedComponent()).inject((VideoConferencingHomeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((VideoConferencingInjector) generatedComponent()).inject((VideoConferencingHomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a fragment wrapper makes views inflated from it see the
        // fragment's Hilt context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply injected view models, with the superclass factory given as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // While detached, the fragment reports no context unless the fix is disabled; when it is
        // disabled, the stored wrapper, or a new one, is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
