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

/**
 * [createExchange] as the block that CreateExchangeFunction runs through the repository's
 * runInDispatcher (a failure becomes an error outcome).
 */
class ExchangeCreateContinuation(
    private val repository: ExchangeRepository,
    private val key: String,
    private val request: ExchangeCreateRequest,
) : suspend () -> ExchangeImpl {
    override suspend fun invoke(): ExchangeImpl = createExchange(repository, key, request)
}
