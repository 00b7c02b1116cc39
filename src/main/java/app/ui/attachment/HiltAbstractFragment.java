/*
 * Base for a NavigationFragment that creates its component lazily through a
 * FragmentComponentManager and runs a one-time injection on attach. It also hands out a
 * FragmentContextWrapper as its context and inflater context. Either onAttach overload builds the
 * wrapper first. On the first attach only, it resolves the generated component and checks that it
 * is an AttachmentHomeEntryPoint and that this is an AttachmentHomeFragment.
 */
package app.ui.attachment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;

import fr.syvator.app.ui.attachment.AttachmentHomeFragment;

import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;

public abstract class HiltAbstractFragment extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before the component is resolved, so a failure there is not retried on a later attach.
     */
    public boolean injected = false;
    public FragmentContextWrapper hiltContextWrapper;
    /**
     * Copied from Hilt's FragmentGetContextFix flag when the wrapper is made; when true,
     * getContext() keeps returning the wrapper after the base context becomes null.
     */
    public boolean usesHiltContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.hiltContextWrapper;
        // A second attach to an activity other than the one under the existing wrapper throws
        // IllegalStateException, since checkState is given false.
        if (wrapper != null && FragmentComponentManager.unwrapActivity(wrapper) != activity) {
            dagger.hilt.internal.Preconditions.checkState(
                    false,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
            );
        }
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            AttachmentHomeEntryPoint entryPoint = (AttachmentHomeEntryPoint) this.generatedComponent();
            AttachmentHomeFragment fragment = (AttachmentHomeFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            AttachmentHomeEntryPoint entryPoint = (AttachmentHomeEntryPoint) this.generatedComponent();
            AttachmentHomeFragment fragment = (AttachmentHomeFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a fresh wrapper, which adds its own lifecycle observer, and clones the
        // inflater into it; the cached hiltContextWrapper is not used here.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps one manager per fragment. The manager's generatedComponent() then caches the
        // component itself.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = new FragmentContextWrapper(super.getContext(), this);
            // Both reads use the superclass context, so when that context is null the wrapper
            // constructor throws NullPointerException.
            this.usesHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // usesHiltContext becomes true only together with creating the wrapper, so the
        // ensureContextWrapper() call below never builds it from a null context.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        this.ensureContextWrapper();
        return this.hiltContextWrapper;
    }
}
