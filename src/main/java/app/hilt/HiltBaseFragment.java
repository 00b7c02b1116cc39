/*
 * Base Fragment that lazily builds a per-fragment Hilt component and hands out a wrapped Context.
 * The first onAttach, under either overload, creates the FragmentContextWrapper through
 * ensureComponentManager and then fetches the component once, guarded by the injected flag.
 * getContext and the cloned LayoutInflater both supply that wrapper instead of the host's raw
 * context, and view models come from Hilt's default factory. The component manager is created
 * under a lock, so concurrent callers share one instance.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationFragment;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentManager;
    /**
     * Set once from FragmentGetContextFix when the wrapper is built; getContext reads it to decide
     * what to return after the host context is gone.
     */
    public boolean parentContextValid;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Limits the injection block to one run, even when both onAttach overloads fire.
     */
    public boolean injected = false;

    public HiltBaseFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            Object injector = generatedComponent();
            VideoConferencingCreationFragment fragment = (VideoConferencingCreationFragment) this;
            // only checks that the injector is not null
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        // A wrapper left from an earlier attach must unwrap to this same activity; otherwise
        // checkState throws, because a retained fragment would keep a stale host.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            Object injector = generatedComponent();
            VideoConferencingCreationFragment fragment = (VideoConferencingCreationFragment) this;
            // only checks that the injector is not null
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapping this inflater and fragment, so they resolve
        // through this fragment's component.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock stops two threads that both saw null from
                // building two managers.
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    public final void ensureComponentManager() {
        // Built at most once; later calls keep the first wrapper even if the host context changes.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new FragmentContextWrapper(context, this);
            this.parentContextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built with the superclass factory passed in alongside this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null; with parentContextValid false this
        // returns null, with it true the earlier wrapper is still returned.
        if (super.getContext() == null && !this.parentContextValid) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    public HiltBaseFragment(int i) {
        super(i);
    }
}
