package app.repository.module

import fr.syvator.app.domain.entities.ExchangeImpl
import fr.syvator.app.domain.entities.exchange.ExchangeArchiveRequest

internal suspend fun archiveExchange(repository: ExchangeRepository, key: String, exchangeId: String, request: ExchangeArchiveRequest): ExchangeImpl {
    val api = repository.getExchangeApi(key)
    val imp = api.archiveExchange(exchangeId, request) as ExchangeImpl
    // Cache only after a successful call; a thrown error leaves the cache untouched.
    repository.exchangeDataSource.putExchange(key, imp)
    return imp
}
