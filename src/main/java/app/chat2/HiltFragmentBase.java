package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e1_2;

import b5.i;

import app.chat.BaseChatMessageFragment;

import app.hilt.components.h_2;

import fr.syvator.app.ui.chat.noright.ChatNoRightFragment;

/**
 * Base for a fragment that is injected at most once; the injected flag is shared by both attach
 * callbacks, so whichever runs first does the work.
 */
public abstract class HiltFragmentBase extends BaseChatMessageFragment
    implements hf.b_2 {
      public h_2 componentManager;

      public boolean disableGetContext;

      public volatile ef.e_2 generatedComponentManager;

      public boolean injected = false;

      @Override
      public final void B(Activity activity) {
        R = true;
        // The first attach always passes this check because componentManager is still null; later
        // attaches pass only if ef.e_2.c of it returns this same activity.
        i.c(componentManager == null || ef.e_2.c(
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
        // Double-checked so that only one ef.e_2 is ever assigned, even when b() is called from
        // several threads at once.
        if (generatedComponentManager == null) {
          synchronized (componentManagerLock) {
            if (generatedComponentManager == null) {
              generatedComponentManager = new ef.e_2(this);
            }
          }
        }
        return generatedComponentManager.b();
      }

      @Override
      public final e1_2.b_2 c() {
        return df.a_2.b(this,
                super.c());
      }

      // Creates the context wrapper once, on first use.
      public final void ensureComponentManager() {
        if (componentManager == null) {
          componentManager = new h_2(super.n(), this);
          // Computed once, alongside componentManager, from the host context at that moment, and
          // not re-evaluated later.
          disableGetContext = af.a_2.a(super.n());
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
