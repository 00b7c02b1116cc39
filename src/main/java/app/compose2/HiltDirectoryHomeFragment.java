/*
 * Hilt base class for the directory home fragment. It creates the fragment's component lazily,
 * wraps the host context so inflated views and lookups see Hilt's context, and supplies Hilt's
 * view model factory. Each onAttach overload builds the context wrapper first and then resolves
 * the component once, guarded by the injected flag. Nothing is injected into the fragment itself.
 * getContext() returns the wrapper instead of the raw host context.
 */
package app.compose2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragmentcontext.DisableFragmentContextFix;

import dagger.hilt.internal.Preconditions;

import fr.syvator.app.ui.directory.DirectoryHomeFragment;

public abstract class HiltDirectoryHomeFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Set on the first attach, so the component is resolved only once per instance, even when the
     * fragment is attached again.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Declared volatile so the double-checked creation in generatedComponent() hands other threads
     * a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    /**
     * Hilt's wrapper around the host context. initContext() builds it once, and getContext()
     * returns it.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * Holds the value read by DisableFragmentContextFix.isContextFixDisabled when the wrapper was
     * built. When true, getContext() still returns the wrapper after the host context has become
     * null.
     */
    public boolean contextReady;

    public HiltDirectoryHomeFragment() {
    }

    /**
     * The layout id is passed to Fragment, which inflates that layout as the fragment's view.
     */
    public HiltDirectoryHomeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentManager;
        // A repeat attach is accepted only if the existing wrapper belongs to this same activity.
        // Otherwise the check throws with the message shown.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the component is resolved
            DirectoryHomeInjector injector = (DirectoryHomeInjector) generatedComponent();
            DirectoryHomeFragment fragment = (DirectoryHomeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            DirectoryHomeInjector injector = (DirectoryHomeInjector) generatedComponent();
            DirectoryHomeFragment fragment = (DirectoryHomeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper built around it, so views this fragment inflates
        // see a Hilt-aware context.
        return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first null check runs without the lock, so calls after creation skip
        // synchronization. The second check inside the lock stops two racing threads from both
        // creating a manager.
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
            // The flag is read from the host context, not from the wrapper just created.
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
        // Before attach, or after detach, this returns null unless the flag read in initContext()
        // was true. Otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.componentManager;
    }
}
