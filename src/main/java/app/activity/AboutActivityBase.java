/*
 * Hilt wiring for the About screen. The constructor registers a listener that injects the activity
 * once, when its context becomes available. The component manager is created lazily and shared
 * under a lock. onCreate gives the saved-state holder its view-model extras when the application
 * hosts Hilt's components, and onDestroy clears that holder. View models are built by Hilt's
 * activity factory, which wraps the default one.
 */
package app.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import fr.syvator.app.ui.about.AboutActivity;

/**
 * The Hilt base of AboutActivity (its @AndroidEntryPoint): once a context is available, the
 * activity component injects the activity through {@link ActivityEntryInjector}, and its view
 * models come from the component's view-model map.
 */
public abstract class AboutActivityBase extends androidx.activity.ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before injecting, so a repeated context callback does not inject the activity a second
     * time.
     */
    public boolean injected = false;

    public AboutActivityBase() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            componentHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are supplied only while the holder has none, and are not replaced afterwards.
            if (componentHolder.isInvalid()) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not a Hilt component manager, so there is nothing to
        // clear.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once a
        // manager exists, and the second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /** Injects once per instance. */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ActivityEntryInjector) generatedComponent()).injectAboutActivity((AboutActivity) this);
        }
    }
}
