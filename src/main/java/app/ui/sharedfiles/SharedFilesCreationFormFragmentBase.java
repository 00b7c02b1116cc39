/*
 * Sets up Hilt injection for a SharedFilesCreationFormFragment. It uses its own
 * FragmentContextWrapper in place of Hilt's createContextWrapper. The first attach builds that
 * wrapper, and the lazily made component, cast to SharedFilesCreationFormInjector, injects the
 * fragment. The component manager is created once under componentLock. The wrapper field is shared
 * by getContext and both attach paths. Each inflater gets a fresh wrapper, and ViewModels come
 * from Hilt's fragment factory.
 */
package app.ui.sharedfiles;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.NavigationFragment;
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormFragment;

/**
 * Must be a SharedFilesCreationFormFragment, since attach casts this and injects it through the
 * SharedFilesCreationFormInjector from generatedComponent().
 */
public abstract class SharedFilesCreationFormFragmentBase
        extends NavigationFragment
        implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Declared as app.hilt.components.FragmentContextWrapper and built directly by
   * initContextWrapper; getContext returns it.
   */
  public app.hilt.components.FragmentContextWrapper contextWrapper;
  /**
   * When true, getContext returns the wrapper even while the fragment is detached.
   */
  public boolean contextNeedsFallback;

  public final Object componentLock = new Object();

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach is allowed only to the activity the existing wrapper holds; a different one
    // throws IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // The two onAttach overloads both reach this; the flag limits injection to once per instance.
    if (!injected) {
      injected = true;
      ((SharedFilesCreationFormInjector) generatedComponent())
          .inject((SharedFilesCreationFormFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SharedFilesCreationFormInjector) generatedComponent())
          .inject((SharedFilesCreationFormFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the parent inflater in a new FragmentContextWrapper rather than reusing the
    // contextWrapper field.
    return result.cloneInContext(new app.hilt.components.FragmentContextWrapper(result, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking; the volatile field keeps a half-built manager from being seen by
    // threads that skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Created only while the field is null, so the first attach's host context is the one kept.
      contextWrapper = new app.hilt.components.FragmentContextWrapper(super.getContext(), this);
      contextNeedsFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null when detached with the fallback off; otherwise it returns the wrapper, creating
    // it if needed.
    if (super.getContext() == null && !contextNeedsFallback) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
