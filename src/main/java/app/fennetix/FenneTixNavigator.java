/*
 * Receives each FenneTixActivity from FenneTixBaseActivity.inject, once per activity instance.
 */
package app.fennetix;

import fr.syvator.app.ui.chan.fennetix.FenneTixActivity;

public interface FenneTixNavigator {
    void openFenneTix(FenneTixActivity fenneTixActivity);
}
