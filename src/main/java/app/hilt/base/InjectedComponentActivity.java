/*
 * Gives an AppCompatActivity a lazily built Dagger Hilt activity component and injects it as a
 * BaseActivity once a context is available, through the InjectOnCreateListener that each
 * constructor adds. onCreate takes the SavedStateHandleHolder from the manager and, when it is
 * invalid, gives it the default view model creation extras; onDestroy clears it again. The
 * injected flag keeps inject to a single entry point call, and subclasses may override inject to
 * use another entry point.
 */
package app.hilt.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for activities using component injection.
 */
public abstract class InjectedComponentActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder;
    /**
     * volatile, so a manager built inside the lock is seen fully built by threads that read it
     * outside the lock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectedComponentActivity() {
        addOnContextAvailableListener(new InjectOnCreateListener(this));
    }

    public InjectedComponentActivity(int layoutRes) {
        super(layoutRes);
        addOnContextAvailableListener(new InjectOnCreateListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is itself a component manager; otherwise
        // componentHolder stays null and onDestroy skips clear.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            componentHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports itself invalid.
            if (componentHolder.isInvalid()) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    /** Lazily creates the component manager (double-checked locking). */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the entry point call, so even if that call throws, a later
            // inject does not call it again.
            injected = true;
            ((ActivityInjector) generatedComponent()).injectActivity((BaseActivity) this);
        }
    }
}
