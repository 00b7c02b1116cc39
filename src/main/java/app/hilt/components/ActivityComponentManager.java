/*
 * Builds and caches one activity-level component for a ComponentActivity, and gives access to the
 * ComponentViewModel kept in that activity's ViewModelStore. generatedComponent() builds the
 * component on first use through createComponent(). createComponent() checks that the Application
 * is a GeneratedComponentManager, then gets the activity builder through EntryPoints from the
 * companion ViewModelComponentManager. Because that lookup goes through the view-model manager,
 * building the activity component also creates or reuses the ComponentViewModel.
 * getViewModelExtras() reads that same view model for the CreationExtras it was created with.
 */
package app.hilt.components;

import android.app.Application;

import app.builder.ActivityBuilder;

import androidx.lifecycle.ViewModelStore;


import dagger.hilt.EntryPoints;

import app.di2.ActivityComponent;
import app.di2.AppComponent;
import app.di2.AppComponent2;

public final class ActivityComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final androidx.activity.ComponentActivity activity;
    /**
     * Built from the same activity, so the view-model component and its ComponentViewModel live in
     * this activity's ViewModelStore.
     */
    public final ViewModelComponentManager viewModelComponentManager;
    /**
     * Written once under componentLock and read without it; volatile makes that write visible to
     * threads that skip the lock.
     */
    public volatile ActivityComponent activityComponent;
    public final Object componentLock = new Object();

    public ActivityComponentManager(androidx.activity.ComponentActivity activity) {
        this.activity = activity;
        this.viewModelComponentManager = new ViewModelComponentManager(activity);
    }

    /**
     * Fails fast when the Application is not a dagger.hilt.internal.GeneratedComponentManager. A plain android.app.Application gets the
     * manifest hint; any other class is named in the message.
     */
    public final ActivityComponent createComponent() {
        if (!(this.activity.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            StringBuilder msg = new StringBuilder("Hilt Activity must be attached to an @HiltAndroidApp Application. ");
            if (Application.class.equals(this.activity.getApplication().getClass())) {
                msg.append("Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?");
            } else {
                msg.append("Found: ").append(this.activity.getApplication().getClass());
            }
            throw new IllegalStateException(msg.toString());
        }
        // EntryPoints.get resolves the view-model manager's generated component, so this step
        // creates the ComponentViewModel on first use and reuses it afterwards.
        ActivityEntryPoint ep = EntryPoints.get(
                this.viewModelComponentManager,
                ActivityEntryPoint.class
        );
        ActivityBuilder builder = (ActivityBuilder) ep.activityComponentBuilder();
        AppComponent retainedComponent = builder.appComponent;
        AppComponent2 appComponent = builder.appComponent2;
        // ActivityComponent receives the builder's appComponent2 first, its appComponent second,
        // then the activity.
        return new ActivityComponent(appComponent, retainedComponent, this.activity);
    }

    @Override
    public final Object generatedComponent() {
        // If createComponent() throws, the field stays null and the next call tries again.
        if (this.activityComponent == null) {
            synchronized (this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = this.createComponent();
                }
            }
        }
        return this.activityComponent;
    }

    /**
     * Reads the same ComponentViewModel, under the same default key, that
     * ViewModelComponentManager.generatedComponent() uses, so both see one instance from the owner's store.
     */
    public final ViewModelExtras getViewModelExtras() {
        ViewModelComponentManager manager = this.viewModelComponentManager;
        androidx.activity.ComponentActivity owner = manager.owner;
        androidx.activity.ComponentActivity ownerRef = manager.ownerRef;
        HiltViewModelFactory factory = new HiltViewModelFactory(ownerRef);
        ViewModelStore store = owner.getViewModelStore();
        androidx.lifecycle.viewmodel.CreationExtras extras = owner.getDefaultViewModelCreationExtras();
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
        kotlin.reflect.KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ViewModelComponentManager.ComponentViewModel.class);
        String name = modelClass.getQualifiedName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default prefix plus the qualified name, for example
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.hilt.components.ViewModelComponentManager.ComponentViewModel".
        // The first get creates the view model through the factory, and later calls return the
        // stored one, so these extras are the ones from that first creation.
        return ((ViewModelComponentManager.ComponentViewModel) provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name),
                modelClass
        )).extras;
    }

    public interface ActivityEntryPoint extends dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    }
}
