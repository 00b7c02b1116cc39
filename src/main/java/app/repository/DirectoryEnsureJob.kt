/*
 * Sends a team's pending entity slugs to its directory, caches the returned entities, removes them
 * from the pending list, and repeats on failure or when new slugs arrived meanwhile, then
 * refreshes the team.
 */
package app.repository

import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.directory.EnsureEntityRequest
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.delay
import results.Outcome

class DirectoryEnsureJob(
    private val repository: DirectoryRepository,
    private val teamSlug: String,
) {
    suspend fun run() {
        val missing = repository.entityCache[teamSlug].orEmpty()
        if (missing.isEmpty()) return

        val request = EnsureEntityRequest(missing)
        val out = JsonMapper.runInDispatcher(repository) {
            repository.getTeamDirectory(teamSlug).ensureEntity(request)
        }
        when(out) {
            is Outcome.OutcomeSuccess -> {
                val ensured: List<Entity> = out.data
                val ensuredSlugs = ensured.map{ it.slug }
                val resolved = missing.filter { it in ensuredSlugs }

                val memMap = ensured.associateBy {
                    TeamStoreKey(teamSlug, it.slug)
                }
                repository.directoryDataSource.entities.putAll(memMap)
                // Re-read the pending slugs, as they may have changed while the request ran
                repository.entityCache[teamSlug] = repository.entityCache[teamSlug].orEmpty()
                    .filterNot { it in ensuredSlugs || it in resolved }
                // Example: it sent [a, b] and got a back, and the pending list is now [a, b, c].
                // The list becomes [b, c], and c was never sent, so another round starts before
                // the refresh.
                if (repository.entityCache[teamSlug].orEmpty().any { it !in missing }) run()
                repository.fetchTeam(teamSlug)
            }
            is Outcome.OutcomeError -> {
                // On failure it waits two seconds and sends the current pending list again, and
                // the refresh runs only after that retry returns.
                delay(2000)
                run()
                repository.fetchTeam(teamSlug)
            }
        }
    }
}
