/*
 * Base fragment that builds a Hilt fragment component lazily and injects the
 * PrescriptionHomeFragment subclass once, on the first onAttach. Both onAttach overloads first
 * wrap the attached context in a FragmentContextWrapper. Then, guarded by injectionDone, they ask
 * the component, cast to PrescriptionHomeCallback, to inject this fragment. getContext and
 * onGetLayoutInflater hand out the wrapped context, so lookups made through them go through this
 * fragment's component. The default ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package app.prescription.home;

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

import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase extends NavigationFragment implements ComponentSupplier {

    /**
     * Created at most once by getComponent. It is volatile so that the unlocked null check in the
     * double-checked lock sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    public boolean injected;

    public FragmentContextWrapper hiltContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.hiltContext;
        // Rejects a second attach to a different Activity, because an existing wrapper must unwrap
        // to the same activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        // This flag makes injection run once, even though both overloads and any repeated attach
        // reach this point.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((PrescriptionHomeCallback) getComponent()).onPrescriptionHome((PrescriptionHomeFragment) this);
        }
    }

    @Override
    public final Object getComponent() {
        // Double-checked locking. The outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both constructing one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void injectContext() {
        // The wrapper is built only on the first call, so it keeps the base context from the first
        // attach.
        if (this.hiltContext == null) {
            Context context = super.getContext();
            this.hiltContext = new FragmentContextWrapper(context, this);
            // Stores the result of DisableFragmentContextFix.isContextFixDisabled, which
            // getContext reads later.
            this.injected = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((PrescriptionHomeCallback) getComponent()).onPrescriptionHome((PrescriptionHomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned into a FragmentContextWrapper built from the parent inflater and
        // this fragment, so views inflated through it resolve through this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null when there is no base context and the flag set in injectContext is false.
        // Otherwise it creates the wrapper if needed and returns it.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        injectContext();
        return this.hiltContext;
    }
}
