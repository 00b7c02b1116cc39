/*
 * Hands the team-scoped key straight to the repository's cacheChanData.
 */
package app.repository.module

import fr.syvator.app.store.TeamStoreKey

suspend fun loadMineDexDataJobContinuation(
    repository: MineDexRepository,
    key: TeamStoreKey,
) {
    repository.cacheChanData(
        key
    )
}
