/*
 * Gives a navigation fragment a lazily built dependency component, a wrapped context, wrapped
 * layout inflaters and a view model factory, and injects the fragment through ExchangeHomeInjector
 * on its first attach. Both onAttach overloads call the superclass first so a host context exists,
 * then build the context wrapper, then fetch the component and inject. As a result, injected
 * members are set by the time onAttach returns. Subclasses must be ExchangeHomeFragment, or the
 * cast throws.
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

import fr.syvator.app.ui.exchange.home.ExchangeHomeFragment;

public abstract class ExchangeHomeFragmentBase extends NavigationFragment implements ComponentSupplier {
    public FragmentContextWrapper componentContext;
    public boolean hasParentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ExchangeHomeFragmentBase() {}

    @Override
    public final Object getComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check runs under the lock, so a thread that waited on it does not
                // replace a manager that another thread has just created.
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
        // Once the wrapper exists, the host check is passed whenever hasParentContext is true,
        // even after the host context is gone; otherwise a missing host context yields null.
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
        // A wrapper left from an earlier attach must belong to this same activity; if it does not,
        // checkState throws instead of reusing a wrapper bound to another activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            // The flag is raised before inject runs, so a failed injection is not retried on a
            // later attach.
            this.injected = true;
            ((ExchangeHomeInjector) getComponent()).inject((ExchangeHomeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ExchangeHomeInjector) getComponent()).inject((ExchangeHomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterCloneInContext = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflaterCloneInContext.cloneInContext(new FragmentContextWrapper(layoutInflaterCloneInContext, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ExchangeHomeFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
