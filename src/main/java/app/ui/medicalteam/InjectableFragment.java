/*
 * A bottom-sheet fragment base that wires Hilt injection. On attach, it lazily creates a
 * FragmentContextWrapper around the host context, then injects once through the generated
 * component. getContext and the layout inflater both hand out that wrapper, so code using this
 * fragment's context sees the wrapped one.
 */
package app.ui.medicalteam;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragmentcontext.DisableFragmentContextFix;

import dagger.hilt.internal.Preconditions;

import app.hilt.components.FragmentComponentManager;

import app.hilt.components.FragmentContextWrapper;

import fr.syvator.app.ui.directory.info.InfoPersonalTeamModal;

import app.hilt.base.ModalBottomSheet;

public abstract class InjectableFragment extends ModalBottomSheet {
    public boolean disableGetContextFix;
    public FragmentContextWrapper componentManager2;
    public boolean injected2 = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentManager2;
        // An existing wrapper must unwrap to the same activity. Reattaching to a different
        // activity fails the state check with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the wrapper as their context instead of the plain
        // host context.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call inject, and this flag limits injection to a single run. The
        // cast to InfoPersonalTeamModal throws for any other subclass.
        if (!injected2) {
            injected2 = true;
            ((TeamModalInjector) generatedComponent()).injectModal((InfoPersonalTeamModal) this);
        }
    }

    public final void ensureComponentManager() {
        if (componentManager2 == null) {
            componentManager2 = new FragmentContextWrapper(super.getContext(), this);
            // The wrapper and the fix flag are set together on first use and kept for the
            // fragment's lifetime.
            disableGetContextFix = DisableFragmentContextFix.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a host context, this returns null unless the context fix is disabled. In that
        // case the wrapper is still created if needed and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager2;
        }
    }
}
