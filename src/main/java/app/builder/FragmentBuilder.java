/*
 * Takes the three parent components in its constructor and the fragment through fragment(), then
 * build() creates a FragmentInjector from the parent components alone. The fragment is checked but
 * goes no further than this builder.
 */
package app.builder;

import androidx.fragment.app.Fragment;

import app.di2.ActivityComponent;
import app.di2.AppComponent;
import app.di2.AppComponent2;
import app.di2.FragmentInjector;

/**
 * Builds the FragmentInjector of one fragment from its activity's components, in the shape of
 * Hilt's FragmentComponentBuilder.
 */
public final class FragmentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponent2 appComponent2;
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public Fragment fragment;

    public FragmentBuilder(AppComponent2 appComponent2, AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent2 = appComponent2;
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentBuilder fragment(Fragment fragment) {
        // checkNotNull throws NullPointerException on null, so the field is either unset or
        // non-null.
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentInjector build() {
        // Fails with IllegalStateException when fragment() was never called, even though the
        // injector is built without the fragment.
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentInjector(appComponent2, appComponent, activityComponent);
    }
}
