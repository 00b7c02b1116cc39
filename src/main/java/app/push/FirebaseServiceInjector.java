/*
 * Component contract that injects dependencies into the app's FirebaseMessagingService subclass.
 */
package app.push;

import fr.syvator.app.services.FirebaseMessagingService;

public interface FirebaseServiceInjector {
    void inject(FirebaseMessagingService service);
}
