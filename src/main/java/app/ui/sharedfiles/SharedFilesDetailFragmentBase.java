package app.ui.sharedfiles;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.NavigationFragment;
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment;

/**
 * Must be a SharedFilesDetailFragment, since attach casts this and injects it through the object
 * from b().
 */
public abstract class SharedFilesDetailFragmentBase
        extends NavigationFragment
        implements hf.b_2 {
  public ef.h_2 contextWrapper;
  public boolean contextNeedsFallback;

  public final Object componentLock = new Object();

  public volatile ef.e_2 componentManager;

  public boolean injected = false;

  @Override
  public final void B(Activity activity) {
    super.B(activity);
    // contextWrapper is only set by an earlier attach, so a repeated attach must bring the
    // activity that wrapper was built on.
    b5.i.c(contextWrapper == null
            || ef.e_2.c(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // B and C both reach this; the flag limits injection to once per instance.
    if (!injected) {
      injected = true;
      ((SharedFilesDetailFragment_GeneratedInjector) b())
          .injectSharedFilesDetailFragment((SharedFilesDetailFragment) this);
    }
  }

  @Override
  public final void C(Context context) {
    super.C(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SharedFilesDetailFragment_GeneratedInjector) b())
          .injectSharedFilesDetailFragment((SharedFilesDetailFragment) this);
    }
  }

  @Override
  public final LayoutInflater I(Bundle savedInstanceState) {
    LayoutInflater result = super.I(savedInstanceState);
    return result.cloneInContext(new ef.h_2(result, this));
  }

  @Override
  public final Object b() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ef.e_2(this);
        }
      }
    }
    return componentManager.b();
  }

  @Override
  public final androidx.lifecycle.e1_2.b_2 c() {
    return df.a_2.b(this, super.c());
  }

  public final void initContextWrapper() {
    // Built once; contextNeedsFallback is taken from the same first host context and never
    // recomputed.
    if (contextWrapper == null) {
      contextWrapper = new ef.h_2(super.n(), this);
      contextNeedsFallback = af.a_2.a(super.n());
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
