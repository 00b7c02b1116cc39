package app.hilt.components;

import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

import b5.i;

import app.di2.AppComponent;
import app.di2.ProtoWriter;

import androidx.compose.runtime.SnapshotStateKt;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Caches the AppComponent held by a ComponentViewModel in the owner's ViewModel store.
 */
public final class ViewModelComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final ComponentActivity owner;
    public final ComponentActivity ownerRef;
    public volatile AppComponent viewModelComponent;
    public final Object lock = new Object();

    public ViewModelComponentManager(ComponentActivity owner) {
        this.owner = owner;
        // owner and ownerRef always refer to the same object.
        this.ownerRef = owner;
    }

    @Override
    public final Object b() {
        // Double-checked locking on the volatile field. The lookup key matches
        // ActivityComponentManager.getViewModelExtras, so both read the same stored instance.
        if (this.viewModelComponent == null) {
            synchronized (this.lock) {
                if (this.viewModelComponent == null) {
                    ComponentActivity activity = this.owner;
                    HiltViewModelFactory factory = new HiltViewModelFactory(this.ownerRef);
                    ViewModelStore store = activity.T();
                    androidx.lifecycle.viewmodel.CreationExtras extras = activity.e();
                    androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
                    kotlin.reflect.KClass modelClass = i.j(ComponentViewModel.class);
                    String name = modelClass.n();
                    if (name == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    this.viewModelComponent = ((ComponentViewModel) provider.a(
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name),
                            modelClass
                    )).component;
                }
            }
        }
        return this.viewModelComponent;
    }

    public interface ViewModelComponentProvider {
        ProtoWriter getComponentBuilder();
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
         * Runs when the ViewModel is cleared and calls a() on every registered resource. Off the
         * main thread it throws IllegalStateException and releases nothing.
         */
        @Override
        public final void f() {
            dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl executor = (dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl) ((ViewModelEntryPoint) dagger.hilt.EntryPoints.get(ViewModelEntryPoint.class, this.component)).getCleanupRegistry();
            executor.getClass();
            // The main looper's thread is cached in a static field on first use.
            if (SnapshotStateKt.a == null) {
                SnapshotStateKt.a = Looper.getMainLooper().getThread();
            }
            if (Thread.currentThread() == SnapshotStateKt.a) {
                // HashSet has no defined iteration order, so resources must not depend on the
                // order in which they are released.
                Iterator<gf.c_2> iterator = ((HashSet<gf.c_2>) executor.a).iterator();

                while (iterator.hasNext()) {
                    gf.c_2 resource = iterator.next();
                    resource.a();
                }

            } else {
                throw new IllegalStateException("Must be called on the Main thread.");
            }
        }
    }
}
