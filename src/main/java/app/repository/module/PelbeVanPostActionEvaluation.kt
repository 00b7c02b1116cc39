/*
 * Posts an evaluation for one action and returns the server's updated summary after caching it for
 * that team and channel.
 */
package app.repository.module

import fr.syvator.app.domain.entities.pelbevan.PelbeVanEvaluationRequest
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import fr.syvator.app.store.TeamStoreKey

internal class PelbeVanPostActionEvaluation(
    private val repository: PelbeVanRepository,
    private val team: String,
    private val channel: String,
    private val actionId: String,
    private val request: PelbeVanEvaluationRequest
) {
    suspend fun run(): PelbeVanSummary {
        val patchedSummary = repository.teamApiFor(team).evaluateAction(channel, actionId, request)
        // Runs only if the call succeeded; without it loadSummary would keep serving the old
        // cached summary.
        repository.dataSource.putSummary(TeamStoreKey(team, channel), patchedSummary)
        return patchedSummary
    }
}
