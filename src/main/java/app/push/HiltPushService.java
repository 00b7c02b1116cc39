/*
 * Base messaging service that lazily builds a single ServiceComponentManager and injects itself
 * from the generated component once, during onCreate.
 */
package app.push;

import app.hilt.components.ServiceComponentManager;
import app.inject.ComponentSupplier;

import com.google.firebase.messaging.FirebaseMessagingService;

public abstract class HiltPushService extends FirebaseMessagingService implements ComponentSupplier {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object getComponent() {
        // The volatile field plus a second check under componentLock ensure that at most one
        // manager is created, even if threads race here.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Injection happens before super.onCreate and at most once per instance.
        if (!injected) {
            injected = true;
            ((FirebaseServiceInjector) getComponent()).inject((fr.syvator.app.services.FirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
