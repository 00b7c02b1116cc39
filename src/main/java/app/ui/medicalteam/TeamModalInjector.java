/*
 * Declares the single call through which a generated component injects an InfoPersonalTeamModal.
 */
package app.ui.medicalteam;

import fr.syvator.app.ui.directory.info.InfoPersonalTeamModal;

public interface TeamModalInjector {
    void injectModal(InfoPersonalTeamModal infoPersonalTeamModal);
}
