/*
 * Hilt support for a NavigationFragment subclass: it lazily creates a FragmentComponentManager,
 * wraps both the context and the layout inflater in Hilt's wrapper, and routes default ViewModel
 * creation through Hilt's fragment factory. Each onAttach overload builds the wrapped context
 * before a single guarded component lookup. getContext can also build the wrapper lazily, so the
 * calls work in either order.
 */
package app.ui.vidal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;

import fr.syvator.app.ui.vidal.VidalIndicationFragment;

public abstract class VidalIndicationFragmentBase extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Volatile so that a manager assigned inside the synchronized block is seen fully constructed by
   * threads that skip the lock.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Holds Hilt's getContext-fix flag. When true, getContext returns the wrapper even after detach,
   * when super.getContext() is null.
   */
  public boolean componentContextSet;

  /**
   * Built once from the first attached context; onAttach(Activity) requires any later attach to
   * come from that same activity.
   */
  public android.content.ContextWrapper componentContext;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    // Marks the call as handled instead of calling the superclass.
    super.onAttach(activity);
    // A different activity on a later attach fails here, since the kept wrapper still points at
    // the earlier activity.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initComponentContext();
    // The guard keeps a repeated attach from looking up the component again.
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the component's type is checked.
      VidalIndicationEntryPoint entryPoint = (VidalIndicationEntryPoint) generatedComponent();
      VidalIndicationFragment fragment = (VidalIndicationFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // This overload does not compare activities; that check lives only in onAttach(Activity).
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the component's type is checked.
      VidalIndicationEntryPoint entryPoint = (VidalIndicationEntryPoint) generatedComponent();
      VidalIndicationFragment fragment = (VidalIndicationFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater lfInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the Hilt wrapper, so views inflated for this fragment get the
    // wrapped context.
    return lfInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(lfInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // First check avoids locking after initialization; the recheck under componentLock prevents
    // two managers being created by concurrent first calls.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initComponentContext() {
    // Only the first call builds the wrapper; a later change of the superclass context does not
    // replace it.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextSet = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt factory wraps the superclass factory, so Hilt ViewModels and ordinary ones both
    // resolve.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Example: unattached with the flag false gives null; once attached, the wrapper is created if
    // needed and returned instead of the raw context.
    if (super.getContext() == null && !componentContextSet) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  public VidalIndicationFragmentBase() {
  }
}
