package app.repository.module

import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.update

suspend fun listServicesContinuation(
    repository: ExchangeRepository,
    teamSlug: String,
) {
    repository.loading.update { true }
    // A failed list ends the load too: the flag is cleared either way, or no later load would start.
    try {
    val api = repository.getExchangeApi(teamSlug)
    val services = api.listServices()
    // Keyed by team slug and service slug. When two services share a slug, associateBy keeps the
    // last one.
    repository.exchangeDataSource.exchangeServices.putAll(services.associateBy { exchangeService -> TeamStoreKey(teamSlug, exchangeService.slug) })
    } finally {
    repository.loading.update { false }
    }
}

/** [listServicesContinuation] as the block that loadServices runs through the repository's runInDispatcher. */
class ListServicesContinuation(
    private val repository: ExchangeRepository,
    private val teamSlug: String,
) : suspend () -> Unit {
    override suspend fun invoke() = listServicesContinuation(repository, teamSlug)
}
