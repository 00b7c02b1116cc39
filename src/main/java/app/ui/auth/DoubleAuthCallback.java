/*
 * Contract with a single method that receives a DoubleAuthPnActivity instance to inject into.
 */
package app.ui.auth;

import fr.syvator.app.ui.auth.DoubleAuthPnActivity;

public interface DoubleAuthCallback {
    void inject(DoubleAuthPnActivity activity);
}
