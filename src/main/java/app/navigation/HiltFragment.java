package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;
import androidx.fragment.app.Fragment;

/**
 * Fragment base that builds its component lazily and injects itself once. Injection casts this to
 * ExchangeChatFragment, so only that subclass can attach.
 */
public abstract class HiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;

    public final Object componentLock;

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

    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;

    public boolean contextCreated;

    @Override
    public final void B(Activity activity) {
        this.R = true;
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        // Fails when an existing componentManager was built for a different activity, meaning the
        // same instance is being attached again elsewhere.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Dependencies are injected only on the first attach
        if (!this.injected) {
            this.injected = true;
            ((ExchangeChatInjector) b()).inject((ExchangeChatFragment) this);
        }
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        initializeComponentContext();
        // Both attach paths can inject. The flag keeps the second one from injecting again.
        if (!this.injected) {
            this.injected = true;
            ((ExchangeChatInjector) b()).inject((ExchangeChatFragment) this);
        }
    }

    @Override
    public final LayoutInflater I(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.I(bundle);
        // Views inflated from the clone get an dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper that wraps this fragment.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking on a volatile field, so concurrent callers all end up with the
        // one instance.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.component.b();
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            Context context = super.n();
            this.componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(context, this);
            this.contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory c() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }

    @Override
    public final Context n() {
        // Returns null only while there is no host context and none was created. Otherwise the
        // wrapper is created on demand.
        if (super.n() == null && !this.contextCreated) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }
}
