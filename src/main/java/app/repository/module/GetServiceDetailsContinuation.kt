/*
 * Fetches one service through the team's exchange API and passes it to putService for that team
 * before returning it.
 */
package app.repository.module

import fr.syvator.app.domain.entities.ExchangeService

suspend fun getServiceDetailsContinuation(
    repository: ExchangeRepository,
    teamSlug: String,
    serviceSlug: String,
): ExchangeService {
    val exchangeApi = repository.getExchangeApi(teamSlug)
    return exchangeApi
        .getService(serviceSlug)
        .also {
            repository.exchangeDataSource.putService(
                teamSlug, it
            )
        }
}
