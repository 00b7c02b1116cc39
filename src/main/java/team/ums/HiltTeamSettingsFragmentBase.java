package team.ums;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e1_2;

import b5.i;

import app.hilt.base.NavigationFragment;

import fr.syvator.app.ui.team.ums.TeamSettingsMedicalShareFormFragment;

/**
 * Base for a fragment that is injected at most once; B and C share the injected flag, so only the
 * first attach callback does the work.
 */
public abstract class HiltTeamSettingsFragmentBase extends NavigationFragment
    implements hf.b_2 {
      public ef.h_2 componentManager;

      public boolean disableGetContext;

      public volatile ef.e_2 generatedComponentManager;

      public boolean injected = false;

      @Override
      public final void B(Activity activity) {
        R = true;
        // The first attach always passes because componentManager is still null; later attaches
        // pass only if ef.e_2.c of it returns this same activity.
        i.c(componentManager == null || ef.e_2.c(
                componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureComponentManager();
        // C sets the same flag, so a second attach callback skips this block.
        if (!injected) {
          injected = true;
          TeamSettingsMedicalShareFormFragment_GeneratedInjector injector =
              ((TeamSettingsMedicalShareFormFragment_GeneratedInjector) b());
          TeamSettingsMedicalShareFormFragment fragment =
              ((TeamSettingsMedicalShareFormFragment) this);
          injector.getClass();
        }
      }

      @Override
      public final void C(Context context) {
        super.C(context);
        ensureComponentManager();
        if (!injected) {
          injected = true;
          TeamSettingsMedicalShareFormFragment_GeneratedInjector injector =
              ((TeamSettingsMedicalShareFormFragment_GeneratedInjector) b());
          TeamSettingsMedicalShareFormFragment fragment =
              ((TeamSettingsMedicalShareFormFragment) this);
          injector.getClass();
        }
      }

      @Override
      public final LayoutInflater I(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.I(savedInstanceState);
        return layoutInflater.cloneInContext(new ef.h_2(layoutInflater, this));
      }

      /**
       * Lock for creating generatedComponentManager in b(); the field is volatile so other threads
       * see it once assigned.
       */
      public final Object componentManagerLock = new Object();

      @Override
      public final Object b() {
        // Double-checked so that only one ef.e_2 is ever assigned, even under concurrent calls to
        // b().
        if (generatedComponentManager == null) {
          synchronized (componentManagerLock) {
            if (generatedComponentManager == null) {
              generatedComponentManager = new ef.e_2(this);
            }
          }
        }
        return generatedComponentManager.b();
      }

      // Creates the context wrapper once, on first use.
      public final void ensureComponentManager() {
        if (componentManager == null) {
          componentManager = new ef.h_2(super.n(), this);
          // Evaluated once, together with componentManager, from the host context at that moment.
          disableGetContext = af.a_2.a(super.n());
        }
      }

      @Override
      public final e1_2.b_2 c() {
        return df.a_2.b(this,
                super.c());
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
