package app.ui.sharedfiles;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.NavigationFragment;
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormFragment;

/**
 * Must be a SharedFilesCreationFormFragment, since attach casts this and injects it through the
 * SharedFilesCreationFormInjector from b().
 */
public abstract class SharedFilesCreationFormFragmentBase
        extends NavigationFragment
        implements dagger.hilt.internal.GeneratedComponentManager {
  public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextNeedsFallback;

  public final Object componentLock = new Object();

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public boolean injected = false;

  @Override
  public final void B(Activity activity) {
    super.B(activity);
    // contextWrapper is only set by an earlier attach, so a repeated attach must bring the
    // activity that wrapper was built on.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // B and C both reach this; the flag limits injection to once per instance.
    if (!injected) {
      injected = true;
      ((SharedFilesCreationFormInjector) b())
          .inject((SharedFilesCreationFormFragment) this);
    }
  }

  @Override
  public final void C(Context context) {
    super.C(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SharedFilesCreationFormInjector) b())
          .inject((SharedFilesCreationFormFragment) this);
    }
  }

  @Override
  public final LayoutInflater I(Bundle savedInstanceState) {
    LayoutInflater result = super.I(savedInstanceState);
    // A new wrapper is made around each inflater super returns; contextWrapper is not reused for
    // it.
    return result.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(result, this));
  }

  @Override
  public final Object b() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.b();
  }

  @Override
  public final androidx.lifecycle.ViewModelProvider.Factory c() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.c());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.n(), this);
      contextNeedsFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
    }
  }

  @Override
  public final Context n() {
    if (super.n() == null && !contextNeedsFallback) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
