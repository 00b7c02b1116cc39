/*
 * Asks the repository to ensure chan data for key every time, passing force through.
 */
package app.repository.module

import fr.syvator.app.store.TeamStoreKey

suspend fun mineDexFlowContinuation(
    repository: MineDexRepository,
    key: TeamStoreKey,
    force: Boolean,
) {
    repository.ensureChanData(
        key, force
    )
}
