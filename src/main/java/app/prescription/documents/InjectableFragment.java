/*
 * Base fragment that wires Hilt injection into the select-documents fragment. On the first
 * onAttach it builds a context wrapper, gets the component from a lazily created component
 * manager, and injects the fragment through FragmentInjector. getContext and onGetLayoutInflater
 * hand out the wrapped context, and the default view model factory is replaced by Hilt's fragment
 * factory. The injected flag limits injection to one run, even though both onAttach overloads may
 * be called.
 */
package app.prescription.documents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import app.hilt.base.NavigationFragment;
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment;

public abstract class InjectableFragment extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * This field is volatile so that the double-checked creation in generatedComponent() publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Set once by ensureContextWrapper from the base context and returned by getContext.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Result of isFragmentGetContextFixDisabled for the base context; getContext returns null only
     * when there is no base context and this is false.
     */
    public boolean contextWrapperReady;
    /**
     * Lock guarding the creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Makes later onAttach calls skip injection once it has run.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Fails fast if the fragment is reattached to a different activity than the one its
        // wrapper was built for. A first attach, with no wrapper yet, always passes.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        // Setting the flag first makes any later onAttach return early. The cast to
        // PrescriptionSelectDocumentsFragment that follows requires this instance to be that
        // fragment; any other subclass fails with ClassCastException.
        this.injected = true;
        ((FragmentInjector) generatedComponent()).inject((PrescriptionSelectDocumentsFragment) this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) generatedComponent()).inject((PrescriptionSelectDocumentsFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context wrapped around this fragment, so views inflated
        // through it see that wrapper rather than the plain context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // The component manager is created lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only once, from the base context, and at the same time records dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled
     * for that context.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the factory the superclass would return.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when no base context exists and the recorded flag is false; otherwise
        // the wrapper is returned, created first if needed.
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
