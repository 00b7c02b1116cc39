/*
 * Runs a patient search against the team's MineDex API, passing the key's channel and the request
 * on unchanged.
 */
package app.repository.module

import fr.syvator.app.domain.entities.MineDexPatientSearchResult
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.MineDexHomeSearchRequest
import fr.syvator.app.store.TeamStoreKey

internal class MineDexSearchPatient(
    private val repository: MineDexRepository,
    private val key: TeamStoreKey,
    private val request: MineDexHomeSearchRequest
) {
    suspend fun run(): SearchListResponse<MineDexPatientSearchResult> {
        // Nothing is cached here; the API's response goes straight back to the caller.
        return repository.getMineDexApi(key.team)
            .searchPatients(key.channel, request)
    }
}
