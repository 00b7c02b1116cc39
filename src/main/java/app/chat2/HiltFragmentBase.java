package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import app.chat.BaseChatMessageFragment;

import app.hilt.components.FragmentContextWrapper;

import fr.syvator.app.ui.chat.noright.ChatNoRightFragment;

/**
 * Base for a fragment that is injected at most once; the injected flag is shared by both attach
 * callbacks, so whichever runs first does the work.
 */
public abstract class HiltFragmentBase extends BaseChatMessageFragment
    implements dagger.hilt.internal.GeneratedComponentManager {
      public FragmentContextWrapper componentManager;

      public boolean disableGetContext;

      public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;

      public boolean injected = false;

      @Override
      public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach always passes this check because componentManager is still null; later
        // attaches pass only if dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity of it returns this same activity.
        Preconditions.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureComponentManager();
        // Also set in C, so a second attach callback skips this block.
        if (!injected) {
          injected = true;
          ChatNoRightFragment_GeneratedInjector injector =
              ((ChatNoRightFragment_GeneratedInjector) generatedComponent());
          ChatNoRightFragment fragment =
              ((ChatNoRightFragment) this);
          injector.getClass();
        }
      }

      @Override
      public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
          injected = true;
          ChatNoRightFragment_GeneratedInjector injector =
              ((ChatNoRightFragment_GeneratedInjector) generatedComponent());
          ChatNoRightFragment fragment =
              ((ChatNoRightFragment) this);
          injector.getClass();
        }
      }

      @Override
      public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
      }

      /**
       * Guards creation in generatedComponent(); the volatile field lets other threads see the created object once
       * it is assigned.
       */
      public final Object componentManagerLock = new Object();

      @Override
      public final Object generatedComponent() {
        // Double-checked so that only one dagger.hilt.android.internal.managers.FragmentComponentManager is ever assigned, even when generatedComponent() is called from
        // several threads at once.
        if (generatedComponentManager == null) {
          synchronized (componentManagerLock) {
            if (generatedComponentManager == null) {
              generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
            }
          }
        }
        return generatedComponentManager.generatedComponent();
      }

      @Override
      public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
      }

      // Creates the context wrapper once, on first use.
      public final void ensureComponentManager() {
        if (componentManager == null) {
          componentManager = new FragmentContextWrapper(super.getContext(), this);
          // Computed once, alongside componentManager, from the host context at that moment, and
          // not re-evaluated later.
          disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
