/*
 * Base chat fragment that connects itself to a generated component. It lazily creates one
 * FragmentComponentManager, and on attach it wraps its context in a FragmentContextWrapper. Both
 * onAttach overloads initialize that wrapper before they fetch the component, and the injected
 * flag limits the fetch to the first attach. getContext and onGetLayoutInflater then hand out the
 * wrapper instead of the raw host context.
 */
package poll;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.chat.BaseChatMessageFragment;
import app.fragmentcontext.DisableFragmentContextFix;
import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.inject.ComponentSupplier;

import fr.syvator.app.ui.chat.poll.NewPollFragment;

public abstract class HiltPollFragment extends BaseChatMessageFragment implements ComponentSupplier {
    /**
     * Created at most once, by getComponent; it is volatile so the unlocked null check sees a
     * fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from DisableFragmentContextFix when the wrapper is first created; when it is true,
     * getContext returns the wrapper even while the host context is null.
     */
    public boolean disableGetContext;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Stays null until it is first initialized; initializeComponentContext assigns it only while
     * it is null.
     */
    public FragmentContextWrapper componentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Reattaching to the same activity is allowed, but an existing wrapper around a different
        // activity makes checkState throw IllegalStateException.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The PollFragmentInjector cast throws ClassCastException if the component does not
            // implement that interface.
            PollFragmentInjector injector = (PollFragmentInjector) getComponent();
            NewPollFragment fragment = (NewPollFragment) this;
            // only checks that the component is present
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            PollFragmentInjector injector = (PollFragmentInjector) getComponent();
            NewPollFragment fragment = (NewPollFragment) this;
            // only checks that the component is present
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a FragmentContextWrapper gives inflated views the wrapped
        // context instead of the bare one.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object getComponent() {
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to DefaultViewModelFactories and passes the superclass factory as the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContext = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a host context, and with the fix not disabled, the method returns null instead
        // of creating a wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }


}
