package app.chatmember;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.chat.BaseChatMessageFragment;

import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsFragment;

/**
 * Abstract base fragment that manages the fragment component, the wrapped context and the
 * one-time injection step for {@link ChanMembersSettingsFragment}.
 */
public abstract class ChanMembersBaseFragment extends BaseChatMessageFragment implements dagger.hilt.internal.GeneratedComponentManager {

    public final Object lock = new Object();
    public boolean injected = false;
    public boolean contextWrapped;
    public android.content.ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Attaches the fragment to the activity; the wrapped context must belong to the same activity.
     *
     * @param activity The host activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // A first attach with no wrapper always passes. A later attach fails if the existing
        // wrapper belongs to a different activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created before the injection step, as in C.
        ensureContextWrapper();
        // Both onAttach overloads guard with injected, so the injection runs once, whichever is called first.
        if (!injected) {
            injected = true;
            ChanMembersSettingsFragmentInjector injector = (ChanMembersSettingsFragmentInjector) generatedComponent();
            ChanMembersSettingsFragment fragment = (ChanMembersSettingsFragment) this;
            injector.getClass();
        }
    }

    /**
     * Attaches the fragment to the context and runs the injection step once.
     *
     * @param context The context.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ChanMembersSettingsFragmentInjector injector = (ChanMembersSettingsFragmentInjector) generatedComponent();
            ChanMembersSettingsFragment fragment = (ChanMembersSettingsFragment) this;
            injector.getClass();
        }
    }

    /**
     * Returns the layout inflater cloned into a context wrapper bound to this fragment.
     *
     * @param savedInstanceState The saved instance state bundle.
     * @return The cloned and wrapped layout inflater.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater delegate = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that views inflated through it see a wrapper bound to this
        // fragment, not the plain context.
        return delegate.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(delegate, this));
    }

    /**
     * Returns the fragment component, creating the component manager if needed.
     * <p>
     * Double-checked locking ensures thread-safe lazy initialization.
     * </p>
     *
     * @return The fragment component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field, so that only one dagger.hilt.android.internal.managers.FragmentComponentManager is created per
        // fragment.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Returns the view model factory built from the fragment and the inherited factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper only once. contextWrapped keeps the result of dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled for the base
     * context at that moment.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextWrapped = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the wrapped context, or null when there is no base context and the flag is unset.
     *
     * @return The wrapped context.
     */
    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and contextWrapped is unset. Once
        // contextWrapped is true, the wrapper is returned even without a base context.
        if (super.getContext() == null && !contextWrapped) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
