package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;
import m5.e_2;

/**
 * Fragment base that builds its component lazily and injects itself once. Injection casts this to
 * ExchangeChatFragment, so only that subclass can attach.
 */
public abstract class HiltFragment extends e_2 implements hf.b_2 {

    public volatile ef.e_2 component;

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

    public ef.h_2 componentManager;

    public boolean contextCreated;

    @Override
    public final void B(Activity activity) {
        this.R = true;
        ef.h_2 fragmentContextWrapper = this.componentManager;
        // Fails when an existing componentManager was built for a different activity, meaning the
        // same instance is being attached again elsewhere.
        b5.i.c(fragmentContextWrapper == null || ef.e_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Views inflated from the clone get an ef.h_2 that wraps this fragment.
        return onGetLayoutInflater.cloneInContext(new ef.h_2(onGetLayoutInflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking on a volatile field, so concurrent callers all end up with the
        // one instance.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new ef.e_2(this);
                }
            }
        }
        return this.component.b();
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            Context context = super.n();
            this.componentManager = new ef.h_2(context, this);
            this.contextCreated = af.a_2.a(super.n());
        }
    }

    @Override
    public final androidx.lifecycle.e1_2.b_2 c() {
        return df.a_2.b(this, super.c());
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
