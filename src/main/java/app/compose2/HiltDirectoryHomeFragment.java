package app.compose2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragmentcontext.DisableFragmentContextFix;

import b5.Preconditions;

import fr.syvator.app.ui.directory.DirectoryHomeFragment;

/**
 * Builds the component and a wrapped context for DirectoryHomeFragment, which must be the concrete
 * subclass because of the casts below.
 */
public abstract class HiltDirectoryHomeFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public boolean injected = false;
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean contextReady;

    public HiltDirectoryHomeFragment() {
    }

    public HiltDirectoryHomeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void B(Activity activity) {
        R = true;
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // A repeat attach must come from the same activity as the first; a retained fragment
        // re-attached elsewhere fails here.
        Preconditions.c(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // Both attach paths may run, and the flag lets only the first one resolve the component.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the component is resolved
            DirectoryHomeInjector injector = (DirectoryHomeInjector) b();
            DirectoryHomeFragment fragment = (DirectoryHomeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            DirectoryHomeInjector injector = (DirectoryHomeInjector) b();
            DirectoryHomeFragment fragment = (DirectoryHomeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater I(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.I(savedInstanceState);
        // Inflated views get a context wrapping this fragment instead of the plain inflater
        // context.
        return localInflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // holder.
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
        // Runs once; later calls keep the first wrapper even if the base context changes.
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
        // With no base context, null is returned unless contextReady was set when the wrapper was
        // built. In that case the existing wrapper is still returned.
        if (super.n() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.componentManager;
    }
}
