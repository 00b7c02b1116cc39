/*
 * A base fragment that sets up Hilt injection through a lazily created component manager and hands
 * out a wrapping context in place of the host's. Both onAttach overloads first build the context
 * wrapper through ensureInjected, then inject this fragment once, guarded by the injected flag.
 * The Activity overload also checks that a re-attach uses the same activity. getContext and
 * onGetLayoutInflater expose FragmentContextWrapper instances, and the default view-model factory
 * goes through Hilt's fragment factory. Injection casts this to PrescriptionFragment, so any other
 * subclass fails at attach time.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragmentcontext.DisableFragmentContextFix;
import app.hilt.base.NavigationFragment;
import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.inject.ComponentSupplier;
import fr.syvator.app.ui.prescription.main.PrescriptionFragment;

public abstract class HiltFragmentBase extends NavigationFragment implements ComponentSupplier {

    /**
     * Created by the first ensureInjected call and then kept; getContext returns this object
     * rather than the host context.
     */
    public FragmentContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is built. While it is false, getContext returns
     * null once the host context is gone.
     */
    public boolean contextFixDisabled;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Keeps inject from running more than once, even though onAttach can be called repeatedly.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, or on a re-attach to the same
        // activity; a different activity fails the check.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            ((PrescriptionFragmentInjector) generatedComponent()).inject((PrescriptionFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            ((PrescriptionFragmentInjector) generatedComponent()).inject((PrescriptionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater with a fresh FragmentContextWrapper, so inflated views use
        // the wrapped context instead of the bare host context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer test skips the lock once the manager exists. The inner test stops two threads
        // that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureInjected() {
        // Only the first call builds the wrapper, and later calls keep it. This is why onAttach
        // checks that the activity has not changed.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new FragmentContextWrapper(context, this);
            this.contextFixDisabled = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory in Hilt's fragment factory, so view models
        // obtained by default can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With the fix enabled and no host context, this returns null. Otherwise it returns the
        // wrapper and builds it if needed.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        ensureInjected();
        return this.contextWrapper;
    }
}
