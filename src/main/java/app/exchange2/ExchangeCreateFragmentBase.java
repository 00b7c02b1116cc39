/*
 * Gives a navigation fragment a lazily built dependency component, a wrapped context, wrapped
 * layout inflaters and a view model factory, while its attach steps fetch the component but inject
 * nothing. Both onAttach overloads call the superclass first so a host context exists, then build
 * the context wrapper from it, then fetch the component once, guarded by the injected flag.
 * Subclasses must be ExchangeCreateFragment, or the cast in onAttach throws.
 */
package app.exchange2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.hilt.base.NavigationFragment;

import app.fragmentcontext.DisableFragmentContextFix;

import app.inject.ComponentSupplier;

import fr.syvator.app.ui.exchange.home.ExchangeCreateFragment;

public abstract class ExchangeCreateFragmentBase extends NavigationFragment implements ComponentSupplier {
    public FragmentContextWrapper componentContext;
    public boolean hasParentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ExchangeCreateFragmentBase() {}

    @Override
    public final Object getComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context parentContext = super.getContext();
            this.componentContext = new FragmentContextWrapper(parentContext, this);
            this.hasParentContext = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no host context, unless hasParentContext was set true when
        // the wrapper was built; in that case the cached wrapper is returned even without a host.
        if (super.getContext() != null || this.hasParentContext) {
            ensureComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // On a repeat attach, the existing wrapper must unwrap to the activity being attached; a
        // different activity makes checkState throw with the given message.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The flag is set before the component is fetched, so this step runs at most once, even if
        // it throws.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the component and fragment types are checked.
            ExchangeCreateFragmentInjector holder = (ExchangeCreateFragmentInjector) getComponent();
            ExchangeCreateFragment fragment = (ExchangeCreateFragment) this;
            holder.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ExchangeCreateFragmentInjector holder = (ExchangeCreateFragmentInjector) getComponent();
            ExchangeCreateFragment fragment = (ExchangeCreateFragment) this;
            holder.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterCloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater instead of reusing componentContext.
        return layoutInflaterCloneInContext.cloneInContext(new FragmentContextWrapper(layoutInflaterCloneInContext, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ExchangeCreateFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
