/*
 * BaseApplication.onCreate calls injectApp once on the cast app component.
 */
package app.di2;

import fr.syvator.app.PandaLabApp;

// App-wide injector.
public interface AppInjector {

    void injectApp(PandaLabApp app);
}
