package app.benchmark;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Abstract base class for the benchmark activity that manages its component and injection.
 */
public abstract class BenchmarkBaseActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder delegateHolder;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Constructs the activity and registers a listener that handles injection.
     */
    public BenchmarkBaseActivity() {
        // The listener is registered in the constructor, so it exists before onCreate runs.
        addOnContextAvailableListener(new BenchmarkInjectListener(this));
    }

    /**
     * Retrieves or creates the component manager, with thread-safe lazy initialization.
     * @return the component manager instance.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field plus the lock ensure only one dagger.hilt.android.internal.managers.ActivityComponentManager is ever
        // created and published.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Gets the component instance from the manager.
     * @return the component object.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Provides the view model factory built from the activity and the inherited factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Initializes the activity and fills the holder's extras when they are missing.
     * @param savedInstanceState the saved instance state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise
        // delegateHolder stays null and onDestroy has nothing to clear.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.delegateHolder = holder;
            // An existing value is kept; only invalid (unset) extras are filled from the defaults.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Cleans up the activity, clearing the holder's extras.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This is null when onCreate skipped the holder, hence the check.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.delegateHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
