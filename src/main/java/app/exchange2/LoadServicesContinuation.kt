package app.exchange2

import app.repository.JsonMapper as JsonResolver
import app.repository.module.ListServicesContinuation

/**
 * Loads the list of exchange services for the given team, unless the repository is already loading.
 */
suspend fun TeamShareViewModel.loadServices() {
    // Skips the request while the repository reports loading, so repeated calls don't start
    // overlapping loads.
    if (exchangeRepository.loading.value.not()) {
        JsonResolver.runInDispatcher(
            exchangeRepository,
            ListServicesContinuation(exchangeRepository, team)
        )
    }
}
