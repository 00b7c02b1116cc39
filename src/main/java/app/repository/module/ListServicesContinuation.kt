package app.repository.module

import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.update

suspend fun listServicesContinuation(
    repository: ExchangeRepository,
    teamSlug: String,
) {
    repository.loading.update { true }
    val api = repository.getExchangeApi(teamSlug)
    val services = api.listServices()
    // Keyed by team slug and service slug. When two services share a slug, associateBy keeps the
    // last one.
    repository.exchangeDataSource.exchangeServices.putAll(services.associateBy { exchangeService -> TeamStoreKey(teamSlug, exchangeService.slug) })
    repository.loading.update { false }
}
