/*
 * Builds and caches the component for one Fragment from the component of its host activity.
 * generatedComponent() runs createComponent() under double-checked locking. createComponent()
 * needs the fragment to be attached to a host that is a GeneratedComponentManager. It then
 * resolves the host's FragmentEntryPoint and copies the builder's three components into a
 * FragmentInjector. unwrapActivity() walks a chain of ContextWrappers down to the Activity.
 */
package app.hilt.components;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;


import dagger.hilt.EntryPoints;

import app.di2.ActivityComponent;
import app.di2.AppComponent;
import app.di2.AppComponent2;
import app.di2.FragmentInjector;

import app.builder.FragmentBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final Fragment fragmentManager;
    public volatile FragmentInjector fragmentComponent;
    public final Object lock = new Object();

    public FragmentComponentManager(Fragment fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final FragmentInjector createComponent() {
        Fragment frag = this.fragmentManager;
        Object target = frag.getHost();
        // getHost() is null while the fragment is not attached, so creating the component outside
        // that window fails here.
        if (target == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        dagger.hilt.internal.Preconditions.checkState(
                target instanceof dagger.hilt.internal.GeneratedComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                target.getClass()
        );
        // The host is read a second time instead of reusing target; both reads give the activity.
        Object activity = frag.getHost();
        FragmentEntryPoint ep = EntryPoints.get(activity, FragmentEntryPoint.class);
        FragmentBuilder holder = (FragmentBuilder) ep.fragmentComponentBuilder();
        return new FragmentInjector(
                holder.appComponent2,
                holder.appComponent,
                holder.activityComponent
        );
    }

    @Override
    public final Object generatedComponent() {
        // A failed createComponent() leaves the field null, so a later call retries.
        if (this.fragmentComponent == null) {
            synchronized (this.lock) {
                if (this.fragmentComponent == null) {
                    this.fragmentComponent = this.createComponent();
                }
            }
        }
        return this.fragmentComponent;
    }

    public interface FragmentEntryPoint extends dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    }

    public static final Context unwrapActivity(Context context) {
        // Stops at the first Activity or at the first context that is not a ContextWrapper. For
        // example, a FragmentContextWrapper around an Activity yields the Activity, and a null
        // context is returned as null because instanceof fails.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
