/*
 * Application base that creates the app component on demand through Hilt's
 * ApplicationComponentManager. The supplier builds an AppComponent2 around an
 * ApplicationContextModule for this application. onCreate records the start of
 * Application.onCreate for Sentry's app-start metrics, then injects the app once before
 * super.onCreate runs.
 */
package app.di2;

import android.app.Application;
import android.os.SystemClock;

import fr.syvator.app.PandaLabApp;

import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;

// Base application that holds the component manager and injects the app once.
public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Guards injection, so a repeated onCreate does not inject a second time.
     */
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager;

    public BaseApplication() {
        this.componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
            @Override
            public Object get() {
                return new AppComponent2(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this));
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        AppStartMetrics profiler = AppStartMetrics.getInstance();
        // Records the application start time for the app-start metrics.
        long uptimeMillis = SystemClock.uptimeMillis();
        AppStartMetrics metrics = AppStartMetrics.getInstance();
        TimeSpan span = metrics.getApplicationOnCreateTimeSpan();
        // A zero start means nothing was recorded yet. Only then is the start set and callbacks
        // registered, so an earlier start time is kept.
        if (span.getStartUptimeMs() == 0L) {
            span.setStartedAt(uptimeMillis);
            metrics.registerLifecycleCallbacks(this);
        }
        if (!this.injected) {
            this.injected = true;
            AppInjector injector = (AppInjector) this.componentManager.generatedComponent();
            // The cast needs the running subclass to be PandaLabApp, or ClassCastException is
            // thrown.
            injector.injectApp((PandaLabApp) this);
        }
        // Fields are injected before super.onCreate; the post-create metric is taken after it.
        super.onCreate();
        AppStartMetrics.onApplicationPostCreate(this);
    }
}
