/*
 * Lazily builds one AppComponent2 from an ff.a_2 wrapped around the builder's outer value, and
 * returns that same instance from every later b() call. Double-checked locking on lock and the
 * volatile field keeps concurrent first calls from building two.
 */
package app.hilt.components;

import app.di2.AppComponent2;
import prilator.BaseApplication;

public final class ActivityRetainedComponentManager implements hf.b_2<Object> {
    public final Object lock = new Object();
    public volatile AppComponent2 activityRetainedComponent;
    public final BaseApplication.ActivityRetainedBuilder builder;

    public ActivityRetainedComponentManager(BaseApplication.ActivityRetainedBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final Object b() {
        if (this.activityRetainedComponent == null) {
            synchronized (this.lock) {
                if (this.activityRetainedComponent == null) {
                    ff.a_2 module = new ff.a_2(this.builder.outer);
                    this.activityRetainedComponent = new AppComponent2(module);
                }
            }
        }
        return this.activityRetainedComponent;
    }
}
