/*
 * Sets up Hilt injection for a SharedFilesDetailFragment. The first attach wraps the host context,
 * and the component from generatedComponent() injects the fragment through
 * injectSharedFilesDetailFragment. One FragmentComponentManager is created lazily under a lock.
 * The wrapper field is shared by getContext, initContextWrapper and both attach overloads.
 * onGetLayoutInflater wraps each inflater on its own, and ViewModels are built through Hilt's
 * fragment factory.
 */
package app.ui.sharedfiles;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.NavigationFragment;
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment;

/**
 * Must be a SharedFilesDetailFragment, since attach casts this and injects it through the object
 * from generatedComponent().
 */
public abstract class SharedFilesDetailFragmentBase
        extends NavigationFragment
        implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Created once and returned by getContext from then on, in place of the raw host context.
   */
  public android.content.ContextWrapper contextWrapper;
  /**
   * When true, a detached fragment's getContext still returns the wrapper rather than null.
   */
  public boolean contextNeedsFallback;

  public final Object componentLock = new Object();

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the fragment re-attaches to a different activity than the
    // one its kept wrapper refers to.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // The two onAttach overloads both reach this; the flag limits injection to once per instance.
    if (!injected) {
      injected = true;
      ((SharedFilesDetailFragment_GeneratedInjector) generatedComponent())
          .injectSharedFilesDetailFragment((SharedFilesDetailFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SharedFilesDetailFragment_GeneratedInjector) generatedComponent())
          .injectSharedFilesDetailFragment((SharedFilesDetailFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final Object generatedComponent() {
    // The outer null test skips the lock on later calls, and the inner one stops a second manager
    // from being built by a racing thread.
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
    // Only the first call builds the wrapper and reads the fallback flag; both stay fixed
    // afterwards.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextNeedsFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when detached with the fallback off; otherwise it returns the wrapper.
    if (super.getContext() == null && !contextNeedsFallback) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
