package app.hilt.components;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import b5.i;

import dagger.hilt.EntryPoints;

import app.di2.ActivityComponent;
import app.di2.AppComponent;
import app.di2.AppComponent2;
import app.di2.FragmentInjector;

import fragmentbuilder.FragmentComponentHolder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final Fragment fragmentManager;
    public volatile FragmentInjector fragmentComponent;
    public final Object lock = new Object();

    public FragmentComponentManager(Fragment fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The fragment must be attached. A missing host, or a host whose outer object is null, throws
     * NullPointerException before any component lookup.
     */
    public final FragmentInjector createComponent() {
        Fragment frag = this.fragmentManager;
        FragmentActivity.HostCallbacks host = frag.H;
        Object target = host == null ? null : host.outer;
        if (target == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        i.c(
                target instanceof dagger.hilt.internal.GeneratedComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                target.getClass()
        );
        // H is read a second time instead of reusing target; both reads come from the same field.
        FragmentActivity.HostCallbacks host2 = frag.H;
        FragmentActivity activity = host2 != null ? host2.outer : null;
        FragmentEntryPoint ep = (FragmentEntryPoint) EntryPoints.get(FragmentEntryPoint.class, activity);
        FragmentComponentHolder holder = ep.getEntryPoint();
        // The fragment component reuses the activity's three components from the holder.
        return new FragmentInjector(
                (AppComponent2) holder.appComponent2,
                (AppComponent) holder.appComponent,
                (ActivityComponent) holder.activityComponent
        );
    }

    @Override
    public final Object b() {
        if (this.fragmentComponent == null) {
            synchronized (this.lock) {
                if (this.fragmentComponent == null) {
                    this.fragmentComponent = this.createComponent();
                }
            }
        }
        return this.fragmentComponent;
    }

    public interface FragmentEntryPoint {
        FragmentComponentHolder getEntryPoint();
    }

    /**
     * Walks the ContextWrapper chain down to the first Activity. If no Activity is found, the
     * innermost context is returned; null input returns null.
     */
    public static final Context unwrapActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
