/*
 * Sends one action validation for a chan through the team's PelbeVan API and stores the summary it
 * answers with under the team and chan key.
 */
package app.repository.module

import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionValidationRequest
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import fr.syvator.app.store.TeamStoreKey

internal class PelbeVanPostActionValidation(
    private val repository: PelbeVanRepository,
    private val team: String,
    private val channel: String,
    private val actionId: String,
    private val request: PelbeVanActionValidationRequest
) {
    suspend fun run(): PelbeVanSummary {
        // An exception from this call propagates before anything is cached.
        val patchedSummary = repository.teamApiFor(team).validateAction(channel, actionId, request)
        // Cached like a planning post, because loadSummary returns early on cached keys.
        repository.dataSource.putSummary(TeamStoreKey(team, channel), patchedSummary)
        return patchedSummary
    }
}
