/*
 * Hilt base class for the specific-team home fragment, built on NavigationFragment. It creates its
 * component lazily, wraps the host context and supplies Hilt's view model factory. On the first
 * attach, through either onAttach overload, it builds the context wrapper and then injects the
 * fragment through SpecificTeamHomeInjector. getContext() returns the wrapper instead of the raw
 * host context.
 */
package app.compose2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragmentcontext.DisableFragmentContextFix;

import app.hilt.base.NavigationFragment;

import dagger.hilt.internal.Preconditions;

import fr.syvator.app.ui.directory.SpecificTeamHomeFragment;

public abstract class HiltSpecificTeamHomeFragment extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Guards the injection so it happens only on the first attach of this instance.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Declared volatile so a manager created under the lock is seen fully built by other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    /**
     * Hilt's context wrapper, created once by initContext() and returned from getContext().
     */
    public android.content.ContextWrapper componentManager;
    /**
     * Holds the flag read through DisableFragmentContextFix when the wrapper was built. It decides
     * whether getContext() may return the wrapper once the host context is null.
     */
    public boolean contextReady;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentManager;
        // Attaching again is accepted only if the existing wrapper belongs to the same activity.
        // Otherwise the check throws with the message shown.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // The wrapper is ready before this point, so the injected code can already use the
        // fragment's context.
        if (!this.injected) {
            this.injected = true;
            ((SpecificTeamHomeInjector) generatedComponent()).inject((SpecificTeamHomeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((SpecificTeamHomeInjector) generatedComponent()).inject((SpecificTeamHomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a Hilt-aware context through the cloned inflater.
        return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and the lock together yield a single holder even when calls to generatedComponent()
        // race.
        if (this.componentHolder == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    public final void initContext() {
        if (this.componentManager == null) {
            Context baseContext = super.getContext();
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this);
            // The flag is looked up through the host context, not through the new wrapper.
            this.contextReady = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while no host context exists, unless the stored flag is true. Otherwise it
        // returns the wrapper, building it first if needed.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.componentManager;
    }
}
