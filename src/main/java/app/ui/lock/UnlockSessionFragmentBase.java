/*
 * Hilt base fragment for the unlock session screen. It lazily creates one FragmentComponentManager
 * and wraps the host context, so that both getContext and the layout inflater see the wrapper. On
 * the first attach it looks up the injector component through generatedComponent(). Each onAttach
 * overload builds the context wrapper before requesting the component. View models are created
 * through Hilt's fragment factory.
 */
package app.ui.lock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;

import fr.syvator.app.ui.lock.UnlockSessionFragment;

public abstract class UnlockSessionFragmentBase extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentContext;
    /**
     * The field is volatile so that a thread which sees a non-null manager outside the lock also
     * sees it fully constructed.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only before any context exists. Once a parent context has been recorded,
        // componentContext is returned even if super.getContext() is null.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // The check uses double-checked locking. The unlocked test avoids taking componentLock
        // after the first call, and the second test inside the lock stops two threads from each
        // building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
        android.content.ContextWrapper fragmentContextWrapper = this.componentContext;
        // This throws IllegalStateException when a wrapper already exists whose activity is not
        // the one now attaching, which happens if this fragment instance is reattached to another
        // activity.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // injected is set before the lookup, so a later call to either onAttach overload skips it.
        if (!injected) {
            injected = true;
            UnlockSessionFragmentInjector component = (UnlockSessionFragmentInjector) generatedComponent();
            UnlockSessionFragment fragment = (UnlockSessionFragment) this;
            // The casts check the component and fragment types, and getClass throws if generatedComponent()
            // returned null.
            component.getClass();
        }
    }

    /**
     * Unlike the other overrides, this one is not final. A subclass may override it, but it must
     * call super to keep the context wrapper and the one-time lookup.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            UnlockSessionFragmentInjector component = (UnlockSessionFragmentInjector) generatedComponent();
            UnlockSessionFragment fragment = (UnlockSessionFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper built from this fragment.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        // Created once; hasParentContext reflects super.getContext() as it was at that moment.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is returned, with the superclass default factory passed as its
        // delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
