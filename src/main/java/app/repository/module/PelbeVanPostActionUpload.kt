/*
 * Sends a document upload, described by an ephemeral token request, for one action, then caches
 * and returns the resulting summary.
 */
package app.repository.module

import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import fr.syvator.app.store.TeamStoreKey

internal class PelbeVanPostActionUpload(
    private val repository: PelbeVanRepository,
    private val team: String,
    private val channel: String,
    private val actionId: String,
    private val request: EphemeralTokenRequest
) {
    suspend fun run(): PelbeVanSummary {
        val patchedSummary = repository.teamApiFor(team).uploadDocument(channel, actionId, request)
        // Uses the key loadSummary checks, so later loads serve this summary.
        repository.dataSource.putSummary(TeamStoreKey(team, channel), patchedSummary)
        return patchedSummary
    }
}
