package app.ui.form;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fr.syvator.app.ui.account.information.AccountInformationSubFormFragment;

/**
 * Hilt base of {@link AccountInformationSubFormFragment}: wraps the fragment's context
 * and layout inflater and resolves the fragment component when attached.
 */
public abstract class InjectedFragment extends app.hilt.base.NavigationFragment implements hf.b_2 {

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Created lazily under {@link #componentLock} so only one instance exists.
     */
    public volatile ef.e_2 generatedComponentHolder;

    public ef.h_2 componentManager;

    public boolean contextFixDisabled = false;

    /**
     * Both attach callbacks share the injected guard, so the component is resolved once, whichever
     * of them runs first.
     */
    @Override
    public final void C(Context context) {
        super.C(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Resolves the component; no members are injected.
            FragmentComponent component = (FragmentComponent) b();
            AccountInformationSubFormFragment fragment = (AccountInformationSubFormFragment) this;
        }
    }

    @Override
    public final void B(Activity activity) {
        R = true;
        final ef.h_2 wrapper = componentManager;
        // A null componentManager marks the first attach. A later attach to a different activity
        // fails this check.
        b5.i.c(wrapper == null || ef.e_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Resolves the component; no members are injected.
            FragmentComponent component = (FragmentComponent) b();
            AccountInformationSubFormFragment fragment = (AccountInformationSubFormFragment) this;
        }
    }

    @Override
    public final LayoutInflater I(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.I(savedInstanceState);
        final ef.h_2 wrapper = new ef.h_2(inflater, this);
        // Views inflated through the clone see the new ef.h_2, built from this inflater and this
        // fragment, as their context.
        return inflater.cloneInContext(wrapper);
    }

    @Override
    public final Object b() {
        // Double-checked creation. The volatile field makes the holder visible to other threads
        // once it is assigned.
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new ef.e_2(this);
                }
            }
        }
        return generatedComponentHolder.b();
    }

    public final void ensureComponentManager() {
        // Created once, from the base context. contextFixDisabled is read from the same context at
        // that time.
        if (componentManager == null) {
            componentManager = new ef.h_2(super.n(), this);
            contextFixDisabled = af.a_2.a(super.n());
        }
    }

    @Override
    public final androidx.lifecycle.e1_2.b_2 c() {
        return df.a_2.b(this, super.c());
    }

    @Override
    public final Context n() {
        // Returns null only when there is no base context and contextFixDisabled is false.
        // Otherwise it creates the wrapper if needed and returns it.
        if (super.n() == null && !contextFixDisabled) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

}
