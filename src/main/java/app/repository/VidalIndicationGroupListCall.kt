/*
 * Runs the indication-group search for the request on the store of team teamSlug, which is looked
 * up only when call runs.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.VidalSearchRequest

class VidalIndicationGroupListCall(
    private val repository: ProfessionStoreProvider,
    private val teamSlug: String,
    private val request: VidalSearchRequest
) {
    suspend fun call() = repository.getTeamStore(teamSlug = teamSlug).searchVidalIndicationGroups(request)
}
