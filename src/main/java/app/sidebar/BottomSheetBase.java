/*
 * Connects SideBarRouteModalFragment to Hilt. Both onAttach overloads build the context wrapper
 * through ensureHiltInit before inject casts generatedComponent() to BottomSheetInjector, and
 * injected28 keeps that step to a single run. getContext and onGetLayoutInflater return contexts
 * wrapped with this fragment.
 */
package app.sidebar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.ModalBottomSheet;

/** Injection base class of {@link SideBarRouteModalFragment}. */
public abstract class BottomSheetBase extends ModalBottomSheet {

  public final void ensureHiltInit() {
    if (contextWrapper4 == null) {
      contextWrapper4 = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stored together with the wrapper, so it reflects the superclass context seen on that first
      // call.
      hasActivityContext4 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public android.content.ContextWrapper contextWrapper4;
  public boolean hasActivityContext4;

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    ensureHiltInit();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void inject() {
    if (!injected28) {
      injected28 = true;
      ((BottomSheetInjector) generatedComponent()).injectBottomSheet((SideBarRouteModalFragment) this);
    }
  }

  public boolean injected28 = false;

  @Override
  public final Context getContext() {
    // Returns null only when the superclass context is gone and the flag is false; in every other
    // case it returns the wrapper.
    if (super.getContext() == null && !hasActivityContext4) {
      return null;
    } else {
      ensureHiltInit();
      return contextWrapper4;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because no wrapper exists yet; a later attach from a different
    // activity than the wrapper's throws with this message.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper4 == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
        contextWrapper4
    ) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureHiltInit();

    inject();
  }
}
