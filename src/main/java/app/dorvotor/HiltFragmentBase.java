package app.dorvotor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.NavigationFragment;

import app.hilt.components.e_2;
import app.hilt.components.h_2;

import fr.syvator.app.ui.dorvotor.DorvoTorFragment;

/**
 * The casts in C and B throw ClassCastException for any subclass other than DorvoTorFragment.
 */
public abstract class HiltFragmentBase extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
   public volatile e_2 componentManager;
   public final Object componentLock = new Object();
   public h_2 componentContext;
   public boolean disableGetContextFix;
   public boolean injected = false;

   @Override
   public final void C(Context context) {
      super.C(context);
      this.initializeComponentContext();
      // The injected flag makes the block run once, even when both C and B run or attach repeats.
      if (!this.injected) {
         this.injected = true;
         DorvoTorFragmentInjector injector = (DorvoTorFragmentInjector)this.b();
         DorvoTorFragment fragment = (DorvoTorFragment)this;
         injector.getClass();
      }
   }

   @Override
   public final void B(Activity activity) {
      this.R = true;
      h_2 fragmentContext = this.componentContext;
      boolean sameContext;
      // Only an existing wrapper is compared; on first attach componentContext is null and the
      // check passes.
      if (fragmentContext != null && e_2.c(fragmentContext) != activity) {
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
         DorvoTorFragmentInjector injector = (DorvoTorFragmentInjector)this.b();
         DorvoTorFragment fragment = (DorvoTorFragment)this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater I(Bundle savedInstanceState) {
      LayoutInflater inflater = super.I(savedInstanceState);
      return inflater.cloneInContext(new h_2(inflater, this));
   }

   @Override
   public final Object b() {
      // Double-checked locking. The field is volatile, so a thread seeing it non-null also sees it
      // fully built.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new e_2(this);
            }
         }
      }

      return this.componentManager.b();
   }

   public final void initializeComponentContext() {
      // Built at most once; later calls keep the first wrapper and the flag read then.
      if (this.componentContext == null) {
         this.componentContext = new h_2(super.n(), this);
         this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
      }
   }

   @Override
   public final ViewModelProvider.Factory c() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.c());
   }

   @Override
   public final Context n() {
      // With no base context this returns null unless disableGetContextFix is set.
      if (super.n() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }
}
