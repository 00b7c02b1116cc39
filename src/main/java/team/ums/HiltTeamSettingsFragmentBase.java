package team.ums;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import app.hilt.base.NavigationFragment;

import fr.syvator.app.ui.team.ums.TeamSettingsMedicalShareFormFragment;

/**
 * Base for a fragment that is injected at most once; the two onAttach overloads share the injected flag, so only the
 * first attach callback does the work.
 */
public abstract class HiltTeamSettingsFragmentBase extends NavigationFragment
    implements dagger.hilt.internal.GeneratedComponentManager {
      public android.content.ContextWrapper componentManager;

      public boolean disableGetContext;

      public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;

      public boolean injected = false;

      @Override
      public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach always passes because componentManager is still null; later attaches
        // pass only if dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity of it returns this same activity.
        Preconditions.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureComponentManager();
        // C sets the same flag, so a second attach callback skips this block.
        if (!injected) {
          injected = true;
          TeamSettingsMedicalShareFormFragment_GeneratedInjector injector =
              ((TeamSettingsMedicalShareFormFragment_GeneratedInjector) generatedComponent());
          TeamSettingsMedicalShareFormFragment fragment =
              ((TeamSettingsMedicalShareFormFragment) this);
          injector.getClass();
        }
      }

      @Override
      public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
          injected = true;
          TeamSettingsMedicalShareFormFragment_GeneratedInjector injector =
              ((TeamSettingsMedicalShareFormFragment_GeneratedInjector) generatedComponent());
          TeamSettingsMedicalShareFormFragment fragment =
              ((TeamSettingsMedicalShareFormFragment) this);
          injector.getClass();
        }
      }

      @Override
      public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
      }

      /**
       * Lock for creating generatedComponentManager in generatedComponent(); the field is volatile so other threads
       * see it once assigned.
       */
      public final Object componentManagerLock = new Object();

      @Override
      public final Object generatedComponent() {
        // Double-checked so that only one dagger.hilt.android.internal.managers.FragmentComponentManager is ever assigned, even under concurrent calls to
        // generatedComponent().
        if (generatedComponentManager == null) {
          synchronized (componentManagerLock) {
            if (generatedComponentManager == null) {
              generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
            }
          }
        }
        return generatedComponentManager.generatedComponent();
      }

      // Creates the context wrapper once, on first use.
      public final void ensureComponentManager() {
        if (componentManager == null) {
          componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
          // Evaluated once, together with componentManager, from the host context at that moment.
          disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
      }

      @Override
      public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
      }

      // Without a host context, returns null unless the context fix is disabled.
      @Override
      public final Context getContext() {
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        ensureComponentManager();
        return componentManager;
      }
    }
