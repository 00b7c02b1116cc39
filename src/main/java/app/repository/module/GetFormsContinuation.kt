/*
 * Fetches the forms named by formSlugs through the team's exchange API and caches each form before
 * returning the fetched map unchanged.
 */
package app.repository.module

import fr.syvator.app.domain.entities.exchange.ExchangeForm
import fr.syvator.app.domain.entities.exchange.ExchangeFormRequest
import fr.syvator.app.store.TeamStoreKey

suspend fun getFormsContinuation(
    repository: ExchangeRepository,
    teamSlug: String,
    formSlugs: List<String>,
): Map<String, ExchangeForm> {
    val exchangeApi = repository.getExchangeApi(teamSlug)
    return exchangeApi
        .fetchForms(ExchangeFormRequest(formSlugs))
        .also { forms ->
            forms.entries.forEach { (_, form) ->
                repository.exchangeDataSource.exchangeForms.put(
                    TeamStoreKey(
                        teamSlug,
                        form.slug
                    ), form
                )
            }
        }
}
