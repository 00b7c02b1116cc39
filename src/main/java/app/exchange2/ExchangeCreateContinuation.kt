package app.exchange2

import app.repository.module.ExchangeRepository
import fr.syvator.app.domain.entities.ExchangeImpl
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest

/**
 * Creates an exchange in the team [teamSlug] and caches the one the server returns, as
 * [ExchangeRepository.getExchange] does; run through the repository's runInDispatcher, which turns
 * a failure into an error outcome.
 */
class ExchangeCreateContinuation(
    private val repository: ExchangeRepository,
    private val teamSlug: String,
    private val request: ExchangeCreateRequest,
) : suspend () -> ExchangeImpl {
    override suspend fun invoke(): ExchangeImpl =
        repository.getExchangeApi(teamSlug).createExchange(request).also {
            repository.exchangeDataSource.putExchange(teamSlug, it)
        }
}
