/*
 * Service component that fills FirebaseMessagingService's firebaseMessagingPlugin field from the
 * app component, reading the provider again on each inject call.
 */
package app.di2;

import app.push.FirebaseServiceInjector;
import fr.syvator.app.services.FirebaseMessagingService;

// Firebase messaging injector.
public final class MessagingInjector implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, FirebaseServiceInjector {

    public final AppComponent2 appComponent;

    public MessagingInjector(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(FirebaseMessagingService service) {
        service.firebaseMessagingPlugin = this.appComponent.firebaseMessagingPlugin.get();
    }
}
