/*
 * Connects the contact add fragment to a Hilt fragment component. The component manager is built
 * lazily under a lock. The first onAttach creates a context wrapper bound to this fragment and
 * sets the injected flag, and getContext and onGetLayoutInflater hand out wrappers so lookups
 * reach the component. ViewModels come from Hilt's fragment factory layered over the default one.
 */
package app.contact;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.hilt.base.NavigationFragment;
import fr.syvator.app.ui.contact.ContactAddFragment;

public abstract class HiltContactAddFragmentBase extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Set only in ensureContextWrapper from FragmentGetContextFix; when true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    public boolean contextInjected;
    public android.content.ContextWrapper componentContextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes the injection step in onAttach run once, whichever overload reaches it first.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ContactAddFragmentInjector) generatedComponent()).getClass();
        ((ContactAddFragment) this).getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.componentContextWrapper;
        // If a wrapper exists from an earlier attach, its activity must be this activity, or
        // checkState throws with the given message.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ContactAddFragmentInjector) generatedComponent()).getClass();
        ((ContactAddFragment) this).getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflaters are cloned with a Hilt context wrapper, so views inflated from them are tied
        // to this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once it
        // is set, and the second check inside the lock stops two threads from building two
        // managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only while detached with the flag false; the flag is set together with the wrapper,
        // so when it is true the wrapper exists.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }
}
