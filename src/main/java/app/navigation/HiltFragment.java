/*
 * Base fragment that connects Hilt dependency injection to the fragment lifecycle. A
 * FragmentComponentManager is created lazily and supplies the component. onAttach builds a Hilt
 * context wrapper and injects once, casting the component to ExchangeChatInjector and this
 * fragment to ExchangeChatFragment. getContext and the layout inflater hand out that wrapper in
 * place of the base context, so only an ExchangeChatFragment subclass can attach without a
 * ClassCastException.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;
import androidx.fragment.app.Fragment;

public abstract class HiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Declared volatile so the unlocked null check in generatedComponent sees a fully built
     * manager once another thread has published it.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;

    /**
     * Ensures only one FragmentComponentManager is ever created per fragment.
     */
    public final Object componentLock;

    /**
     * Shared by both onAttach overloads, so inject runs at most once for the life of this
     * instance.
     */
    public boolean injected;

    public HiltFragment(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    public HiltFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Holds the Hilt context wrapper, built once by initializeComponentContext and then reused.
     */
    public android.content.ContextWrapper componentManager;

    /**
     * Holds the FragmentGetContextFix result. getContext uses it to decide whether to return the
     * wrapper when the base context is null.
     */
    public boolean contextCreated;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.componentManager;
        // If the fragment is attached again to a different activity, checkState throws
        // IllegalStateException with the given message.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper has to exist before injection, because the component may read the fragment's
        // context.
        initializeComponentContext();
        // Dependencies are injected only on the first attach
        if (!this.injected) {
            // The flag is set before inject, so a second attach skips injection even if inject
            // throws.
            this.injected = true;
            ((ExchangeChatInjector) generatedComponent()).inject((ExchangeChatFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not compare the new context with an earlier
        // one.
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ExchangeChatInjector) generatedComponent()).inject((ExchangeChatFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated from the clone get an dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper that wraps this fragment.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The first check avoids the lock after setup, and the second
        // stops two threads from each building a manager.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        // The manager is created lazily here, so this works even when called before onAttach.
        return this.component.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Built only once, from the first base context seen. Later attaches reuse the same
        // wrapper.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so the fragment's ViewModels can take injected
        // dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and contextCreated is false. Otherwise
        // the wrapper is returned, even after detach.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        // Makes sure the wrapper exists before returning it, in case getContext runs before
        // onAttach.
        initializeComponentContext();
        return this.componentManager;
    }
}
