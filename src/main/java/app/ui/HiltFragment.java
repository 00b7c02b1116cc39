/*
 * Gives a fragment its Hilt dependency component and a wrapped context: the component manager is
 * created lazily once, the context wrapper is created on first need, and both onAttach overloads
 * build the wrapper and then inject once. getContext returns that wrapper, and the layout inflater
 * is cloned with a wrapper so inflated views see the same context.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragmentcontext.DisableFragmentContextFix;

import app.hilt.base.NavigationFragment;

import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;

import app.inject.ComponentSupplier;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import fr.syvator.app.ui.chat.loader.ChatLoaderFragment;

public abstract class HiltFragment extends NavigationFragment
        implements ComponentSupplier {

    public volatile FragmentComponentManager generatedComponentManager;
    public FragmentContextWrapper componentManager;
    public boolean contextCreated;
    public boolean injected = false;

    public final Object componentLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads from each creating a manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            Context parentContext = super.getContext();
            componentManager = new FragmentContextWrapper(parentContext, this);
            // Computed only when the wrapper is first made; when true, getContext keeps returning
            // the wrapper even after the parent context is gone.
            contextCreated = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while the fragment has no parent context and the flag is false;
        // otherwise it returns the wrapper, creating it if needed.
        return (super.getContext() == null && !contextCreated) ? null : initializeComponent();
    }

    private Context initializeComponent() {
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentContextManager = componentManager;
        // A fragment re-attached to a different activity fails this check with
        // IllegalStateException, because its existing wrapper is bound to the first activity.
        boolean isActivityEqual = componentContextManager == null ||
                FragmentComponentManager.unwrapActivity(componentContextManager) == activity;
        Preconditions.checkState(isActivityEqual, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNecessary();
    }

    private void injectIfNecessary() {
        // The flag makes injection happen once however many times onAttach runs; the casts require
        // this instance to be a ChatLoaderFragment whose component is a
        // ChatLoaderFragmentInjector.
        if (!injected) {
            injected = true;
            ChatLoaderFragmentInjector injector = (ChatLoaderFragmentInjector) this.getComponent();
            ChatLoaderFragment fragment = (ChatLoaderFragment) this;
            // Only a null check on the injector is left here.
            injector.getClass();
        }
    }
}
