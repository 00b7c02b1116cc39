package app.di2;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import fr.syvator.app.PandaLabApp;

/**
 * The app-wide component, written by hand: BaseApplication's component manager builds one from
 * the application module, and it injects the app.
 */
public final class AppComponent2 implements AppInjector, dagger.hilt.internal.GeneratedComponent {

    /**
     * Wraps the application context; read back as the Application by the components below.
     */
    public final ApplicationContextModule appModule;

    public final AppComponent2 self = this;

    public AppComponent2(ApplicationContextModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public void injectApp(PandaLabApp app) {
    }
}
