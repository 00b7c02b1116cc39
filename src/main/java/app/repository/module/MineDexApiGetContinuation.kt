/*
 * Fetches a MineDex entry by id, using the API of the key's team.
 */
package app.repository.module

import fr.syvator.app.store.TeamStoreKey

internal suspend fun apiGet(repository: MineDexRepository, key: TeamStoreKey): Any? {
    val api = repository.getMineDexApi(key.team)
    return api.getMineDex(key.id)
}
