/*
 * Posts a planning request for one action and caches the updated summary the server returns before
 * returning it.
 */
package app.repository.module

import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionPlanningRequest
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import fr.syvator.app.store.TeamStoreKey

internal class PelbeVanPostActionPlanning(
    private val repository: PelbeVanRepository,
    private val team: String,
    private val channel: String,
    private val actionId: String,
    private val request: PelbeVanActionPlanningRequest
) {
    suspend fun run(): PelbeVanSummary {
        val patchedSummary = repository.teamApiFor(team).planAction(channel, actionId, request)
        // Replaces the cached summary for this team and channel; a thrown API call leaves it
        // untouched.
        repository.dataSource.putSummary(TeamStoreKey(team, channel), patchedSummary)
        return patchedSummary
    }
}
