/*
 * Dialog fragment base that supplies a Hilt component and a wrapped context to
 * ProfessionalInformationDialog. Either onAttach overload builds the wrapping context if needed
 * and fetches the component on the first attach only. getComponent creates the
 * FragmentComponentManager lazily under a lock. getContext, onGetLayoutInflater and the view-model
 * factory all route through that wrapper or component.
 */
package app.team.directory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;

import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.fragmentcontext.DisableFragmentContextFix;

import app.inject.ComponentSupplier;

public abstract class OrganizationFormDialogBase extends DialogFragment implements ComponentSupplier {
    /**
     * Built once by ensureComponentContext; getContext returns this same wrapper from then on.
     */
    public FragmentContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * Set from DisableFragmentContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper even while the base context is null.
     */
    public boolean contextReady;
    /**
     * Volatile so that the unlocked first check in getComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach passes only if the existing wrapper unwraps to this same activity; any
        // other activity makes checkState throw with the shown message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.unwrapActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The flag limits the component lookup to the first attach, whichever overload arrives
        // first.
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component does not implement
            // FormDialogInjector.
            FormDialogInjector injector = (FormDialogInjector) getComponent();
            ProfessionalInformationDialog dialog = (ProfessionalInformationDialog) this;
            // The injector has no members to set on this dialog.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FormDialogInjector injector = (FormDialogInjector) getComponent();
            ProfessionalInformationDialog dialog = (ProfessionalInformationDialog) this;
            // The injector has no members to set on this dialog.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Every inflation clones the inflater with a new FragmentContextWrapper, so inflated views
        // get a context tied to this fragment.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object getComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            // The flag is read from the base context only once, at the same moment the wrapper is
            // created.
            this.contextReady = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and contextReady is false. For example,
        // before the first attach the base context is null and the flag is still false, so the
        // result is null.
        if (super.getContext() != null || this.contextReady) {
            ensureComponentContext();
            return this.componentContext;
        }
        return null;
    }
}
