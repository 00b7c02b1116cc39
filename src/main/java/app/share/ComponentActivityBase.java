/*
 * Gives a component activity a lazily created ActivityComponentManager, a view model factory that
 * wraps the default one, and a slot for view model creation extras. On create, when the
 * application is a GeneratedComponentManager, it keeps the manager's ViewModelExtras and fills in
 * the activity's default extras if none are set. On destroy it clears them.
 */
package app.share;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.auth.ComponentCallbackRegistrar;

import androidx.activity.ComponentActivity;

import app.hilt.components.ActivityComponentManager;
import app.hilt.components.ViewModelExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.inject.ComponentSupplier;

public abstract class ComponentActivityBase extends ComponentActivity implements ComponentSupplier {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ViewModelExtras activityRetainedHolder;

    public ComponentActivityBase() {
        // Registered in the constructor, so the callback is already in place when the activity
        // reports that a context is available.
        addOnContextAvailableListener(new ComponentCallbackRegistrar(this, 1));
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            ViewModelExtras viewModelExtras = getComponentManager().getViewModelExtras();
            this.activityRetainedHolder = viewModelExtras;
            // Only an empty slot is filled; extras that are already set are left as they are.
            if (viewModelExtras.extras == null) {
                viewModelExtras.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ViewModelExtras viewModelExtras = this.activityRetainedHolder;
        if (viewModelExtras != null) {
            // The holder stops referring to this instance's extras; the null check covers a
            // destroy where the onCreate branch never stored a holder.
            viewModelExtras.extras = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
