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
public abstract class InjectedFragment extends app.hilt.base.NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Created lazily under {@link #componentLock} so only one instance exists.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentHolder;

    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;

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
        final dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = componentManager;
        // A null componentManager marks the first attach. A later attach to a different activity
        // fails this check.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        final dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this);
        // Views inflated through the clone see the new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper, built from this inflater and this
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
                    generatedComponentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentHolder.b();
    }

    public final void ensureComponentManager() {
        // Created once, from the base context. contextFixDisabled is read from the same context at
        // that time.
        if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.n(), this);
            contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory c() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.c());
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
