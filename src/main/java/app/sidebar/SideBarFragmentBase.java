/*
 * Connects SideBarFragment to Hilt and owns its component manager. generatedComponent creates that
 * manager lazily under a lock. Both onAttach overloads build the context wrapper and then inject
 * once through SideBarFragmentInjector, sharing the injected flag. getContext, onGetLayoutInflater
 * and the view model factory all go through Hilt's fragment helpers.
 */
package app.sidebar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;

import fr.syvator.app.ui.sidebar.SideBarFragment;

/** Injection base class of {@link SideBarFragment}. */
public abstract class SideBarFragmentBase extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    ensureHiltInit();
    // This is the same guarded injection as in the Activity overload below; whichever runs first
    // sets injected, and the other skips it.
    if (!injected) {
      injected = true;
      ((SideBarFragmentInjector) generatedComponent()).injectSideBarFragment((SideBarFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the delegate for Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * volatile, so a thread reading it outside the lock sees a fully built manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /** Lock used to guard the componentManager. */
  public final Object lock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        // Checked again under the lock, so two threads that both pass the first check still build
        // only one manager.
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureHiltInit() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once along with the wrapper; getContext uses it to decide whether a null superclass
      // context should give null.
      hasActivityContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public android.content.ContextWrapper contextWrapper;
  public boolean hasActivityContext;

  public boolean injected = false;

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !hasActivityContext) {
      return null;
    } else {
      ensureHiltInit();
      return contextWrapper;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Allows a first attach, when there is no wrapper yet, or a repeat attach to the same
    // activity; anything else throws with this message.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
        contextWrapper
    ) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureHiltInit();
    if (!injected) {
      injected = true;
      ((SideBarFragmentInjector) generatedComponent()).injectSideBarFragment((SideBarFragment) this);
    }
  }
}
