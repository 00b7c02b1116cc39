package app.compose2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragmentcontext.DisableFragmentContextFix;

import app.hilt.base.NavigationFragment;

import b5.Preconditions;

import fr.syvator.app.ui.directory.SpecificTeamHomeFragment;

/**
 * Same setup as HiltDirectoryHomeFragment, but the component injects into
 * SpecificTeamHomeFragment, which must be the concrete subclass.
 */
public abstract class HiltSpecificTeamHomeFragment extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public boolean injected = false;
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean contextReady;

    @Override
    public final void B(Activity activity) {
        R = true;
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // A second attach with a different activity fails, while the same activity passes.
        Preconditions.c(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // The flag limits inject to one call, whichever attach path runs first.
        if (!this.injected) {
            this.injected = true;
            ((SpecificTeamHomeInjector) b()).inject((SpecificTeamHomeFragment) this);
        }
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((SpecificTeamHomeInjector) b()).inject((SpecificTeamHomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater I(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.I(savedInstanceState);
        return localInflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final Object b() {
        // The volatile field and the lock together yield a single holder even when calls to b()
        // race.
        if (this.componentHolder == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.b();
    }

    public final void initContext() {
        if (this.componentManager == null) {
            Context baseContext = super.n();
            this.componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(baseContext, this);
            this.contextReady = DisableFragmentContextFix.isContextFixDisabled(super.n());
        }
    }

    @Override
    public final ViewModelProvider.Factory c() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.c());
    }

    @Override
    public final Context n() {
        // null only when there is no base context and contextReady is false; otherwise the wrapper
        // is built or reused.
        if (super.n() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.componentManager;
    }
}
