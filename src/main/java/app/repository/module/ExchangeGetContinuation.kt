/*
 * Fetches an exchange from the keyed API, stores it under key in the data source, and returns it.
 */
package app.repository.module

import fr.syvator.app.domain.entities.ExchangeImpl

internal suspend fun getExchange(repository: ExchangeRepository, key: String, item: String): ExchangeImpl {
    val api = repository.getExchangeApi(key)
    val imp = api.getExchange(item) as ExchangeImpl
    repository.exchangeDataSource.putExchange(key, imp)
    return imp
}
