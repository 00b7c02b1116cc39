package app.hilt.components;

import android.os.Looper;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.g1_2;

import b.k_2;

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
    public final k_2 owner;
    public final k_2 ownerRef;
    public volatile AppComponent viewModelComponent;
    public final Object lock = new Object();

    public ViewModelComponentManager(k_2 owner) {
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
                    k_2 activity = this.owner;
                    HiltViewModelFactory factory = new HiltViewModelFactory(this.ownerRef);
                    g1_2 store = activity.T();
                    s5.c_2 extras = activity.e();
                    s5.e_2 provider = new s5.e_2(store, factory, extras);
                    ll.d_2 modelClass = i.j(ComponentViewModel.class);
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
        ze.a_2 getCleanupRegistry();
    }

    public static final class ComponentViewModel extends b1_2 {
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
            df.e_2 executor = (df.e_2) ((ViewModelEntryPoint) d5.k_2.i(ViewModelEntryPoint.class, this.component)).getCleanupRegistry();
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
