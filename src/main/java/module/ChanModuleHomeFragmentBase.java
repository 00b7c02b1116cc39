/*
 * Hilt base for ChanModuleHomeFragment. It gives the fragment a lazily created component and a
 * wrapped context. Each attach builds the context wrapper, and only the first fetches the
 * component through HomeFragmentInjector. The wrapped context is what getContext returns and what
 * the cloned layout inflater uses. The default ViewModel factory is routed through Hilt's fragment
 * factory. initComponentManager sets the wrapper and disableGetContext together exactly once.
 * componentManagerHolder is created lazily under lock.
 */
package module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fr.syvator.app.ui.chan.module.ChanModuleHomeFragment;

import app.hilt.base.NavigationFragment;

public abstract class ChanModuleHomeFragmentBase extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {

    public ChanModuleHomeFragmentBase() {
        injected = false;
    }

    public ChanModuleHomeFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    /**
     * Holds the wrapped host context. It stays null until the first initComponentManager call and
     * is kept from then on.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * Set alongside the wrapper. If true, getContext still returns the wrapper when the host
     * context is gone.
     */
    public boolean disableGetContext;
    /**
     * Volatile so the double-checked initialisation in generatedComponent never exposes a
     * half-built manager to another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerHolder;
    /**
     * Monitor used only while creating componentManagerHolder.
     */
    public final Object lock = new Object();

    public boolean injected;

    /**
     * Injection runs in whichever of the two onAttach overloads is reached first, and the injected flag keeps it to a
     * single pass.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentManager;
        // Passes on a first attach, because the wrapper is still null. Throws
        // IllegalStateException when the fragment comes back attached to another activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            // The first attach creates componentManagerHolder as a side effect of this call.
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            ChanModuleHomeFragment chanModuleHomeFragment = (ChanModuleHomeFragment) this;
            // Nothing to inject; the component is only null-checked
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            ChanModuleHomeFragment chanModuleHomeFragment = (ChanModuleHomeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so inflated views get the dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper as their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked without the lock for speed, then again under it, so only one manager is ever
        // created even with concurrent first calls.
        if (componentManagerHolder == null) {
            synchronized (lock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        // All callers share the component obtained from the single manager.
        return componentManagerHolder.generatedComponent();
    }

    /**
     * Built once from super.getContext() as seen at the first call, and kept afterwards.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read in the same block as the wrapper, so both describe the context present when the
            // wrapper was first built.
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its delegate. View models for
        // this fragment are created through it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null while detached, unless the fix is disabled. In every other case the wrapper is
        // created if missing and returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }
}
