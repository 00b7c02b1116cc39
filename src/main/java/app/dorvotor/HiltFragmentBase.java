/*
 * Supplies a Hilt fragment with its component, a wrapped context, a wrapped layout inflater and a
 * Hilt view-model factory. On attach, a FragmentContextWrapper is built over the base context, and
 * the generated component is fetched at most once per instance. The component manager is created
 * lazily under a lock and then reused. The Activity overload also refuses a second attach whose
 * activity differs from the one under the existing wrapper.
 */
package app.dorvotor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;

import app.hilt.components.FragmentComponentManager;
import app.hilt.components.FragmentContextWrapper;

import fr.syvator.app.ui.dorvotor.DorvoTorFragment;

/**
 * The casts in both onAttach overloads throw ClassCastException for any subclass other than DorvoTorFragment.
 */
public abstract class HiltFragmentBase extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Created on first use in generatedComponent; it is volatile so that the unlocked read there
    * sees a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public FragmentContextWrapper componentContext;
   public boolean disableGetContextFix;
   public boolean injected = false;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      // The injected flag makes the block run once, even when both onAttach overloads run or attach repeats.
      if (!this.injected) {
         this.injected = true;
         DorvoTorFragmentInjector injector = (DorvoTorFragmentInjector)this.generatedComponent();
         DorvoTorFragment fragment = (DorvoTorFragment)this;
         injector.getClass();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      FragmentContextWrapper fragmentContext = this.componentContext;
      boolean sameContext;
      // With no wrapper yet, this is the first attach and any activity passes; otherwise the
      // unwrapped activity must be the very same object.
      if (fragmentContext != null && FragmentComponentManager.unwrapActivity(fragmentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      dagger.hilt.internal.Preconditions.checkState(
         sameContext,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         DorvoTorFragmentInjector injector = (DorvoTorFragmentInjector)this.generatedComponent();
         DorvoTorFragment fragment = (DorvoTorFragment)this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated with the clone get a FragmentContextWrapper tied to this fragment as their
      // context.
      return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // The outer check skips the lock once the manager exists; the inner check keeps two racing
      // threads from both creating one.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = new FragmentContextWrapper(super.getContext(), this);
         this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // When the base context is null, the flag read in initializeComponentContext decides the
      // result: off returns null, and on returns the wrapper, building it over the null context if
      // needed.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }
}
