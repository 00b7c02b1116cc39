/*
 * Adds an attachment to a series in the team store that teamId selects, and returns nothing.
 */
package app.repository

import fr.syvator.app.domain.entities.rx.RxAppendAttachmentRequest

class AppendAttachmentToSeriesContinuation(
    val repository: TeamStoreProvider,
    val teamId: String,
    val item: RxAppendAttachmentRequest
) {

    suspend operator fun invoke() {
        repository.getTeamStore(teamId).addAttachmentToSerie(item)
    }
}
