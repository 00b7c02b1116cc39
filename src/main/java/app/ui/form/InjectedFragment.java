/*
 * Hilt base fragment that builds a context wrapper on attach, resolves the fragment component
 * once, and serves that wrapper from getContext. Both onAttach overloads call
 * ensureComponentManager and then, guarded by injected, call generatedComponent, which lazily
 * creates a single FragmentComponentManager. ensureComponentManager sets componentManager and
 * contextFixDisabled together, and getContext reads both, while inflation and view-model creation
 * are routed through Hilt.
 */
package app.ui.form;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.components.FragmentComponent;

import fr.syvator.app.ui.account.information.AccountInformationSubFormFragment;

/**
 * Hilt base of {@link AccountInformationSubFormFragment}: wraps the fragment's context
 * and layout inflater and resolves the fragment component when attached.
 */
public abstract class InjectedFragment extends app.hilt.base.NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads, so the component is resolved at most once per instance
     * even if both overloads run.
     */
    public boolean injected = false;

    /**
     * Created lazily under {@link #componentLock} so only one instance exists.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentHolder;

    /**
     * Holds the wrapper that getContext returns, and it is never replaced once built.
     */
    public android.content.ContextWrapper componentManager;

    public boolean contextFixDisabled = false;

    @Override
    public final void onAttach(Context context) {
        // The superclass attach runs first because ensureComponentManager reads super.getContext()
        // to build the wrapper.
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Resolves the component; no members are injected.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // This cast throws ClassCastException for any subclass other than
            // AccountInformationSubFormFragment.
            AccountInformationSubFormFragment fragment = (AccountInformationSubFormFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final android.content.ContextWrapper wrapper = componentManager;
        // The first attach passes because wrapper is null. A later attach with a wrapper tied to a
        // different activity fails with IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Resolves the component; no members are injected.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            AccountInformationSubFormFragment fragment = (AccountInformationSubFormFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        final android.content.ContextWrapper wrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this);
        // Views inflated through the clone see the new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper, built from this inflater and this
        // fragment, as their context.
        return inflater.cloneInContext(wrapper);
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets the unlocked check see a fully built manager, and the second
        // check under the lock stops two threads from each creating one.
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentHolder.generatedComponent();
    }

    public final void ensureComponentManager() {
        // The wrapper is built only once, so a later attach reuses it, which is why
        // onAttach(Activity) checks that its activity matches.
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // After detach, super.getContext() is null. With the fix enabled this returns null; with
        // it disabled, the earlier wrapper is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

}
