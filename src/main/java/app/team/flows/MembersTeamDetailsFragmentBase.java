package app.team.flows;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e1_2;

import app.hilt.base.NavigationFragment;
import fr.syvator.app.ui.directory.membersteam.MembersTeamDetailsFragment;

/**
 * Builds one component manager per fragment and keeps a wrapped context. Injection runs at most
 * once, whichever attach path comes first.
 */
public abstract class MembersTeamDetailsFragmentBase extends NavigationFragment implements hf.b_2 {
    public volatile ef.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void B(Activity activity) {
        R = true;
        ef.h_2 fragmentContext = this.contextWrapper;
        // Fails if an earlier attach wrapped a context from a different activity.
        b5.i.c(fragmentContext == null || ef.e_2.c(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // B and C share this flag, so only the first of them performs injection.
        if (injected) return;
        injected = true;
        RowContent injector = (RowContent) b();
        // The cast throws unless this instance is a MembersTeamDetailsFragment.
        MembersTeamDetailsFragment fragment = (MembersTeamDetailsFragment) this;
        injector.getClass();
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        ensureComponentContext();
        if (injected) return;
        injected = true;
        RowContent injector = (RowContent) b();
        MembersTeamDetailsFragment fragment = (MembersTeamDetailsFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater I(Bundle args) {
        LayoutInflater inflater = super.I(args);
        return inflater.cloneInContext(new ef.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // The volatile field is checked again under the lock, so only one manager is ever created.
        if (componentManager == null) {
            // sync(componentLock)
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ef.e_2(this);
                }
            }
        }
        return componentManager.b();
    }

    public ef.h_2 contextWrapper;
    public boolean contextWrapNeeded;

    public final void ensureComponentContext() {
        // After the first call the wrapper is non-null, so contextWrapNeeded is never recomputed.
        if (contextWrapper == null) {
            Context ctx = super.n();
            contextWrapper = new ef.h_2(ctx, this);
            contextWrapNeeded = af.a_2.a(super.n());
        }
    }

    @Override
    public final e1_2.b_2 c() {
        return df.a_2.b(this, super.c());
    }

    @Override
    public final Context n() {
        // Returns null only while the base context is null and no wrap was recorded. Otherwise the
        // wrapper is created on demand.
        if (super.n() == null && !contextWrapNeeded) {
            return null;
        }
        ensureComponentContext();
        return contextWrapper;
    }
}
