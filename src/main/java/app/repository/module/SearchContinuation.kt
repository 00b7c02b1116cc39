/*
 * Runs an exchange search through the team's exchange API and returns the raw result; a team
 * without an exchange API makes requireNotNull throw.
 */
package app.repository.module

import fr.syvator.app.domain.entities.search.request.ExchangeSearchRequest

suspend fun searchContinuation(
    repository: ExchangeRepository,
    teamSlug: String,
    exchangeSearchRequest: ExchangeSearchRequest,
): Any? {
    val exchangeApi = repository.getExchangeApi(teamSlug)
    return exchangeApi.searchExchanges(exchangeSearchRequest)
}
