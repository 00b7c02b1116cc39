package app.repository.module

import fr.syvator.app.store.TeamStoreKey
import results.Outcome

suspend fun mineDexFlowCollectContinuation(
    repository: MineDexRepository,
    key: TeamStoreKey,
    force: Boolean,
    it: Pair<Outcome<*>?, Outcome<*>?>,
) {
    // Only a pair whose first result is set and whose second is still null triggers
    // ensureChanData.
    if (it.first != null && it.second == null) {
        repository.ensureChanData(key, force)
    }
}
