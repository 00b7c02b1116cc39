/*
 * Attaches Hilt's fragment component to an ExchangeServiceFragment without injecting members.
 * Either constructor can be used, and the layout id is forwarded to NavigationFragment. The first
 * attach wraps the host context and casts the lazily built component and the fragment to their
 * types. One FragmentComponentManager is created under a lock. getContext, initContextWrapper and
 * the attach paths share the single wrapper field. Inflaters are wrapped per call, and ViewModels
 * come from Hilt's fragment factory.
 */
package app.ui.exchange;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.NavigationFragment;
import fr.syvator.app.ui.exchange.service.ExchangeServiceFragment;

/**
 * Must be an ExchangeServiceFragment; attach casts this and the object from generatedComponent() to the matching
 * types.
 */
public abstract class ExchangeServiceFragmentBase
        extends NavigationFragment
        implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Wrapped host context, created once and returned by getContext for the rest of the fragment's
   * life.
   */
  public android.content.ContextWrapper contextWrapper;
  /**
   * When true, getContext returns the wrapper even when the fragment has no host context.
   */
  public boolean contextNeedsFallback;

  public final Object componentLock = new Object();

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public boolean injected = false;

  public ExchangeServiceFragmentBase() {}

  /**
   * Forwards layoutId unchanged to the NavigationFragment constructor; the no-argument form leaves
   * that to the superclass default.
   */
  public ExchangeServiceFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach must reach the same activity the wrapper already holds; a different one
    // throws IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      // Marked before the casts, so a cast failure is not retried on the next attach.
      injected = true;
      // No members to inject; only the component and fragment types are checked.
      ExchangeServiceFragment_GeneratedInjector injector = (ExchangeServiceFragment_GeneratedInjector) generatedComponent();
      ExchangeServiceFragment fragment = (ExchangeServiceFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // No members to inject; only the component and fragment types are checked.
      ExchangeServiceFragment_GeneratedInjector injector = (ExchangeServiceFragment_GeneratedInjector) generatedComponent();
      ExchangeServiceFragment fragment = (ExchangeServiceFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking; without the inner null test, two threads could each construct a
    // manager.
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
    // The null guard keeps the first wrapper; later attaches, including the Context overload,
    // never rebuild it.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextNeedsFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when detached with the fallback off; otherwise it returns the wrapper,
    // building it if needed.
    if (super.getContext() == null && !contextNeedsFallback) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
