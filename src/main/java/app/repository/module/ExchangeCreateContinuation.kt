package app.repository.module

import fr.syvator.app.domain.entities.ExchangeImpl
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest

internal suspend fun createExchange(repository: ExchangeRepository, key: String, request: ExchangeCreateRequest): ExchangeImpl {
    val api = repository.getExchangeApi(key)
    // The cast throws ClassCastException if the API returns another exchange type.
    val imp = api.createExchange(request) as ExchangeImpl
    repository.exchangeDataSource.putExchange(key, imp)
    return imp
}
