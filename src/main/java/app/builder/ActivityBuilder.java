/*
 * Fills in the activity through activity(), then build() refuses a builder whose activity was
 * never set. It casts the activity to ComponentActivity and passes it, together with both app
 * components, into a new ActivityComponent.
 */
package app.builder;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.di2.ActivityComponent;
import app.di2.AppComponent;
import app.di2.AppComponent2;

/**
 * Builds the ActivityComponent of one activity from the app-wide and retained components, in the
 * shape of Hilt's ActivityComponentBuilder.
 */
public final class ActivityBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    /**
     * This class never assigns these two fields itself, so build() passes whatever they hold,
     * including null.
     */
    public AppComponent2 appComponent2;
    public AppComponent appComponent;
    public Activity activity;

    @Override
    public ActivityBuilder activity(Activity activity) {
        this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws IllegalStateException when activity() was never called; an activity that is not a
        // ComponentActivity then fails the cast with ClassCastException.
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(appComponent2, appComponent, (androidx.activity.ComponentActivity) activity);
    }
}
