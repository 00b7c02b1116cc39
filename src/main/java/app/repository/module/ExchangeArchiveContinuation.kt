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

/**
 * [archiveExchange] as the block the exchange screens hand to runInDispatcher. [unused] stands where
 * the callers pass a fifth argument (null) that archiving does not read.
 */
class ExchangeArchiveContinuation(
    private val repository: ExchangeRepository,
    private val teamSlug: String,
    private val exchangeSlug: String,
    private val request: ExchangeArchiveRequest,
    @Suppress("unused") private val unused: Any? = null,
) : suspend () -> ExchangeImpl {
    override suspend fun invoke(): ExchangeImpl = archiveExchange(repository, teamSlug, exchangeSlug, request)
}
