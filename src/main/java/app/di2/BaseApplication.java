package app.di2;

import android.app.Application;
import android.os.SystemClock;

import fr.syvator.app.PandaLabApp;

import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;

// Base application that holds the component manager and injects the app once.
public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager {

    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager;

    public BaseApplication() {
        this.componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new Object() {
        });
    }

    @Override
    public final Object b() {
        return this.componentManager.b();
    }

    @Override
    public void onCreate() {
        AppStartMetrics profiler = AppStartMetrics.A;
        // Records the application start time for the app-start metrics.
        long uptimeMillis = SystemClock.uptimeMillis();
        AppStartMetrics metrics = AppStartMetrics.b();
        TimeSpan span = metrics.q;
        // The span is stamped only while its value is still 0, so an earlier recorded start time
        // is never overwritten.
        if (span.o == 0L) {
            span.j(uptimeMillis);
            metrics.f(this);
        }
        // The flag limits injection to once per instance. It runs before super.onCreate, so
        // injected fields are set before the platform callback continues. The cast fails unless
        // this object is the concrete app subclass.
        if (!this.injected) {
            this.injected = true;
            AppInjector injector = (AppInjector) this.componentManager.b();
            injector.injectApp((PandaLabApp) this);
        }
        super.onCreate();
        AppStartMetrics.c(this);
    }
}
