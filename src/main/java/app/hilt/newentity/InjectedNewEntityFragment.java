/*
 * Gives a NavigationFragment its own lazily built Dagger Hilt fragment component, and wraps its
 * context and layout inflater around that component. Both onAttach overloads build the wrapper
 * once. On the first attach they then fetch the component, cast it to NewEntityComponent and cast
 * this to NewEntityFragment, so a different component type or a fragment of another class throws
 * there. getContext and getDefaultViewModelProviderFactory send callers through the wrapper and
 * the component-aware factory.
 */
package app.hilt.newentity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;
import fr.syvator.app.ui.directory.newentity.NewEntityFragment;

/**
 * Base of NewEntityFragment using component injection.
 */
public abstract class InjectedNewEntityFragment extends NavigationFragment
        implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Created once by initContextWrapper; on a repeated attach through the Activity overload it is
     * used to check that the activity is the same.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * volatile is needed so the double-checked locking in generatedComponent() publishes a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Shared by both onAttach overloads, so the component step runs only on the first attach of
     * either kind.
     */
    public boolean injected = false;
    public boolean usesContext;

    /** Lazily creates the component manager (double-checked locking) and returns its component. */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper parentFragmentManagerFragment = this.contextWrapper;
        // If a wrapper already exists, its activity must be the one passed now; otherwise
        // checkState throws, so one instance cannot be attached to two activities.
        dagger.hilt.internal.Preconditions.checkState(parentFragmentManagerFragment == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(parentFragmentManagerFragment) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            NewEntityComponent component = (NewEntityComponent) generatedComponent();
            NewEntityFragment fragment = (NewEntityFragment) this;
            // nothing is injected; only the component is checked
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one has no activity check and goes straight to
        // building the wrapper.
        initContextWrapper();
        if (!injected) {
            injected = true;
            NewEntityComponent component = (NewEntityComponent) generatedComponent();
            NewEntityFragment fragment = (NewEntityFragment) this;
            // nothing is injected; only the component is checked
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned clone see a wrapper bound to this fragment instead
        // of the plain inflater context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // usesContext is read at the same moment the wrapper is built and stays fixed afterwards.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.usesContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models are created through the component-aware
        // fragment factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context and usesContext false, null is returned; with usesContext true, the
        // wrapper is returned even after detach.
        if (super.getContext() == null && !this.usesContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
