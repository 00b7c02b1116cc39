/*
 * Gives an activity one view-model-scoped AppComponent, held by a ComponentViewModel inside the
 * activity's ViewModelStore. generatedComponent() asks a ViewModelProvider backed by
 * HiltViewModelFactory for the ComponentViewModel under its default key, then caches the component
 * it holds. ActivityComponentManager reads the same entry for its extras. When the store clears
 * the view model, onCleared() dispatches to the cleanup registry reached through that component.
 */
package app.hilt.components;

import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;


import app.di2.AppComponent;

import androidx.compose.runtime.SnapshotStateKt;

import java.util.HashSet;
import java.util.Iterator;

public final class ViewModelComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final ComponentActivity owner;
    /**
     * Both fields hold the same activity: owner supplies the store and default extras, and
     * ownerRef is passed to the factory.
     */
    public final ComponentActivity ownerRef;
    public volatile AppComponent viewModelComponent;
    public final Object lock = new Object();

    public ViewModelComponentManager(ComponentActivity owner) {
        this.owner = owner;
        this.ownerRef = owner;
    }

    @Override
    public final Object generatedComponent() {
        // Only the first successful call touches the ViewModelStore; later calls return the cached
        // component after one volatile read.
        if (this.viewModelComponent == null) {
            synchronized (this.lock) {
                if (this.viewModelComponent == null) {
                    ComponentActivity activity = this.owner;
                    HiltViewModelFactory factory = new HiltViewModelFactory(this.ownerRef);
                    ViewModelStore store = activity.getViewModelStore();
                    androidx.lifecycle.viewmodel.CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                    // The store keeps its view models across configuration changes, so a recreated
                    // activity gets the same ComponentViewModel and therefore the same component.
                    androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
                    kotlin.reflect.KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ComponentViewModel.class);
                    String name = modelClass.getQualifiedName();
                    // qualifiedName is null only for local or anonymous classes, and
                    // ComponentViewModel is a named nested class.
                    if (name == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    this.viewModelComponent = ((ComponentViewModel) provider.get(
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name),
                            modelClass
                    )).component;
                }
            }
        }
        return this.viewModelComponent;
    }

    public interface ViewModelComponentProvider extends dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    }

    public interface ViewModelEntryPoint {
        dagger.hilt.android.ActivityRetainedLifecycle getCleanupRegistry();
    }

    public static final class ComponentViewModel extends ViewModel {
        public final AppComponent component;
        public final ViewModelExtras extras;

        public ComponentViewModel(AppComponent component, ViewModelExtras extras) {
            this.component = component;
            this.extras = extras;
        }

        /**
         * Runs when the ViewModel is cleared and calls onCleared() on every registered listener. Off the
         * main thread it throws IllegalStateException and releases nothing.
         */
        @Override
        public final void onCleared() {
            // The component must expose ViewModelEntryPoint, and the registry it returns must be a
            // RetainedLifecycleImpl, or this cast fails.
            dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl executor = (dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl) dagger.hilt.EntryPoints.get(this.component, ViewModelEntryPoint.class).getCleanupRegistry();
            // Calls every registered listener, in no defined order; off the main thread it throws
            // IllegalStateException and releases nothing.
            executor.dispatchOnCleared();
        }
    }
}
