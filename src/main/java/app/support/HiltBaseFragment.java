/*
 * Adds Hilt injection to a fragment. On first attach it wraps the host context, it creates one
 * component manager per fragment on first use, and it injects members through
 * VideoConferencingDetailsInjector. The same wrapper is returned by getContext and used to clone
 * the layout inflater, and view model creation goes through Hilt's fragment factory. Both onAttach
 * overloads share the injected flag, so injection runs once however many attaches occur. The
 * concrete instance must be a VideoConferencingDetailsFragment, since inject casts this to that
 * type.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.components.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsFragment;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built from the host context on first attach and then reused; onAttach(Activity) checks that
     * later activities match it.
     */
    public android.content.ContextWrapper hiltContextWrapper;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * written by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Holds whether the get-context fix is disabled; when true, getContext keeps returning the
     * wrapper even while detached.
     */
    public boolean contextChecked;
    public boolean injected;

    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public HiltBaseFragment(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.hiltContextWrapper;
        // Throws IllegalStateException when the fragment is attached to an activity other than the
        // one its wrapper was built from.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjectorReady();
        // Members are injected only on the first attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((VideoConferencingDetailsInjector) generatedComponent()).inject((VideoConferencingDetailsFragment) this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjectorReady();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((VideoConferencingDetailsInjector) generatedComponent()).inject((VideoConferencingDetailsFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a context wrapped for this fragment, so views inflated through
        // it resolve against the fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null, and the second check stops two
        // threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureInjectorReady() {
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // While detached this returns null unless contextChecked is true; otherwise it returns the
        // Hilt wrapper, creating it first if needed.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureInjectorReady();
        return this.hiltContextWrapper;
    }
}
