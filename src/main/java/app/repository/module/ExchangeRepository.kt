package app.repository.module

import api.ExchangeApi
import app.datasource2.ExchangeStore
import app.networking.ServiceRegistry
import app.repository.JsonMapper
import app.store.Store
import kotlinx.coroutines.flow.MutableStateFlow

class ExchangeRepository(
    val exchangeDataSource: ExchangeStore,
    private val teamApiStore: Store<String, ServiceRegistry>,
) : JsonMapper(0) {

    val loading = MutableStateFlow(false)

    fun getExchangeApi(teamSlug: String): ExchangeApi {
        // Throws IllegalArgumentException when the team has no registry entry or that entry has no
        // exchange API.
        return requireNotNull(teamApiStore[teamSlug]?.exchangeApi?.value)
    }
}
