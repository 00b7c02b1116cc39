package app.repository.module

import api.ExchangeApi
import app.datasource2.ExchangeStore
import app.networking.ServiceRegistry
import app.repository.JsonMapper
import app.store.Store
import fr.syvator.app.domain.entities.ExchangeImpl
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.exchange.ExchangeForm
import fr.syvator.app.domain.entities.exchange.ExchangeFormRequest
import kotlinx.coroutines.flow.MutableStateFlow
import results.Outcome

class ExchangeRepository(
    val exchangeDataSource: ExchangeStore,
    private val teamApiStore: Store<String, ServiceRegistry>,
) : JsonMapper(0) {

    val loading = MutableStateFlow(false)

    /** The team services' store, as the exchange filters read it. */
    val serviceStore get() = exchangeDataSource.exchangeServices

    fun getExchangeApi(teamSlug: String): ExchangeApi {
        // Throws IllegalArgumentException when the team has no registry entry or that entry has no
        // exchange API.
        return requireNotNull(teamApiStore[teamSlug]?.exchangeApi?.value)
    }

    /** The exchange of the team's chan [chanSlug], fetched and cached; a failure comes back as an error. */
    suspend fun getExchange(teamSlug: String, chanSlug: String): Outcome<ExchangeImpl> = runInDispatcher {
        getExchangeApi(teamSlug).getExchange(chanSlug).also { exchangeDataSource.putExchange(teamSlug, it) }
    }

    /** The service [serviceSlug] of the team, fetched and cached (an archived one leaves the cache). */
    suspend fun getServiceDetails(teamSlug: String, serviceSlug: String): Outcome<ExchangeService> = runInDispatcher {
        getExchangeApi(teamSlug).getService(serviceSlug).also { exchangeDataSource.putService(teamSlug, it) }
    }

    /** The forms of the given exchange types, keyed by type. */
    suspend fun getForms(teamSlug: String, exchangeTypes: List<String>): Outcome<Map<String, ExchangeForm>> = runInDispatcher {
        getExchangeApi(teamSlug).fetchForms(ExchangeFormRequest(exchangeTypes))
    }
}
