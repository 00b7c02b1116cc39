/*
 * Disables a chan module by deleting its raw value under the key's slug in that team's chan store.
 */
package app.repository

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.store.TeamStoreKey

internal suspend fun disableModule(repository: ChanRepository, key: TeamStoreKey, module: ChanModule) {
    repository.requireChanStore(key.teamId)
        .deleteChanModule(module = module.raw, slug = key.slug)
}
