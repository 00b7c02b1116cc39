/*
 * Base class for PrilaTorFragment with the same attach flow as the invitation fragment base.
 * Either onAttach overload creates the context wrapper, then on the first attach only fetches
 * generatedComponent and casts it to PrilaTorInjector and this to PrilaTorFragment. The context,
 * layout inflater and default ViewModel factory that the fragment exposes all pass through Hilt
 * wrappers, and the component manager is built under componentLock the first time any code asks
 * for it.
 */
package app.invitations;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.components.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import fr.syvator.app.ui.invitations.PrilaTorFragment;

/**
 * Base for PrilaTorFragment. It wraps the context, builds its component lazily and marks
 * itself injected once per instance.
 */
public abstract class BasePrilaTorFragment extends NavigationFragment implements GeneratedComponentManager {
    public android.content.ContextWrapper hiltContext;
    public boolean hasContextFromActivity;
    /**
     * Volatile, so the instance that the double-checked creation in generatedComponent publishes
     * is seen fully built by every thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor for that creation; sharing one final object keeps two threads from building two
     * managers.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // After the first attach, the wrapper must unwrap to the same activity; attaching to a
        // different one makes checkState throw.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.unwrapActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        // The flag is set before the component is fetched and cast, so a ClassCastException still
        // leaves the fragment marked and no later attach retries.
        if (!this.injected) {
            this.injected = true;
            // PrilaTorInjector declares no methods, so this cast only checks that the component
            // implements it.
            PrilaTorInjector prilaTorInjector = (PrilaTorInjector) generatedComponent();
            PrilaTorFragment prilaTorFragment = (PrilaTorFragment) this;
            prilaTorInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        // Same one-time block as the Activity path; one shared flag means only the first of the
        // two overloads to run does it.
        if (!this.injected) {
            this.injected = true;
            PrilaTorInjector prilaTorInjector = (PrilaTorInjector) generatedComponent();
            PrilaTorFragment prilaTorFragment = (PrilaTorFragment) this;
            prilaTorInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper made from the parent inflater and this fragment, so inflated
        // views see the wrapped context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking after creation, and the inner check under the lock
        // prevents two managers being built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFromActivity = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels for this fragment are created through Hilt's fragment factory, with the
        // inherited factory passed as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and the activity-context flag is false; in every
        // other case the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.hasContextFromActivity) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }
}
