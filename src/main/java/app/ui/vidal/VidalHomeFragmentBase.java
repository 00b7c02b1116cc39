/*
 * Hilt fragment base that lazily creates a FragmentComponentManager, wraps the fragment's context
 * and layout inflater in Hilt's context wrapper, and sends default ViewModel creation through
 * Hilt's fragment factory. Both onAttach overloads first build the wrapped context and then look
 * up the generated component once, guarded by the injected flag. getContext also builds the
 * wrapper lazily, so the wrapper exists whichever of onAttach or getContext runs first.
 */
package app.ui.vidal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fr.syvator.app.ui.vidal.VidalHomeFragment;

public abstract class VidalHomeFragmentBase extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Volatile so that the double-checked locking in generatedComponent publishes a fully
   * constructed manager to other threads.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set from Hilt's getContext-fix flag. When true, getContext keeps returning the wrapper even
   * after the superclass context has become null.
   */
  public boolean componentContextSet;

  /**
   * Created from the first attached context and then kept; onAttach(Activity) requires later
   * attaches to come from the same activity.
   */
  public android.content.ContextWrapper componentContext;

  public boolean injected = false;

  public VidalHomeFragmentBase() {
  }

  public VidalHomeFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    // Marks the call as handled instead of calling the superclass.
    super.onAttach(activity);
    // Rejects a second attach to a different activity, because the existing wrapper stays bound to
    // the first one and would hand out a stale context.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initComponentContext();
    // The flag stops a reattach of the same fragment from repeating the component lookup.
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the component's type is checked.
      VidalHomeEntryPoint entryPoint = (VidalHomeEntryPoint) generatedComponent();
      VidalHomeFragment fragment = (VidalHomeFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // The Context overload has no activity check, so only onAttach(Activity) enforces a single
    // owning activity.
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the component's type is checked.
      VidalHomeEntryPoint entryPoint = (VidalHomeEntryPoint) generatedComponent();
      VidalHomeFragment fragment = (VidalHomeFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater lfInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the Hilt wrapper means views inflated by this fragment see the
    // wrapped context rather than the plain activity context.
    return lfInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(lfInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check skips synchronization once the manager exists; the second check under
    // componentLock stops two threads from each creating a manager.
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
    // Runs its body only on the first call, so later calls keep the original wrapper even if the
    // superclass context changes.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, at the same time the wrapper is built, so the getContext behavior chosen here
      // stays fixed afterwards.
      componentContextSet = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wrapping the superclass factory lets Hilt create its own ViewModels while other ViewModels
    // still go through the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Example: before attach, super.getContext() is null and the flag is false, so null is
    // returned. After attach, the wrapper is built if needed and returned in place of the raw
    // context.
    if (super.getContext() == null && !componentContextSet) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }
}
