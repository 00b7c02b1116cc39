package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import b5.i;

import app.chat.BaseChatMessageFragment;

import app.hilt.components.h_2;

import fr.syvator.app.ui.chat.noright.ChatNoRightFragment;

/**
 * Base for a fragment that is injected at most once; the injected flag is shared by both attach
 * callbacks, so whichever runs first does the work.
 */
public abstract class HiltFragmentBase extends BaseChatMessageFragment
    implements dagger.hilt.internal.GeneratedComponentManager {
      public h_2 componentManager;

      public boolean disableGetContext;

      public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;

      public boolean injected = false;

      @Override
      public final void B(Activity activity) {
        R = true;
        // The first attach always passes this check because componentManager is still null; later
        // attaches pass only if dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity of it returns this same activity.
        i.c(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureComponentManager();
        // Also set in C, so a second attach callback skips this block.
        if (!injected) {
          injected = true;
          ChatNoRightFragment_GeneratedInjector injector =
              ((ChatNoRightFragment_GeneratedInjector) b());
          ChatNoRightFragment fragment =
              ((ChatNoRightFragment) this);
          injector.getClass();
        }
      }

      @Override
      public final void C(Context context) {
        super.C(context);
        ensureComponentManager();
        if (!injected) {
          injected = true;
          ChatNoRightFragment_GeneratedInjector injector =
              ((ChatNoRightFragment_GeneratedInjector) b());
          ChatNoRightFragment fragment =
              ((ChatNoRightFragment) this);
          injector.getClass();
        }
      }

      @Override
      public final LayoutInflater I(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.I(savedInstanceState);
        return layoutInflater.cloneInContext(new h_2(layoutInflater, this));
      }

      /**
       * Guards creation in b(); the volatile field lets other threads see the created object once
       * it is assigned.
       */
      public final Object componentManagerLock = new Object();

      @Override
      public final Object b() {
        // Double-checked so that only one dagger.hilt.android.internal.managers.FragmentComponentManager is ever assigned, even when b() is called from
        // several threads at once.
        if (generatedComponentManager == null) {
          synchronized (componentManagerLock) {
            if (generatedComponentManager == null) {
              generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
            }
          }
        }
        return generatedComponentManager.b();
      }

      @Override
      public final ViewModelProvider.Factory c() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.c());
      }

      // Creates the context wrapper once, on first use.
      public final void ensureComponentManager() {
        if (componentManager == null) {
          componentManager = new h_2(super.n(), this);
          // Computed once, alongside componentManager, from the host context at that moment, and
          // not re-evaluated later.
          disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.n());
        }
      }

      // Without a host context, returns null unless the context fix is disabled.
      @Override
      public final Context n() {
        if (super.n() == null && !disableGetContext) {
          return null;
        }
        ensureComponentManager();
        return componentManager;
      }
    }
