/*
 * Fetches the summary for the key's slug through the key's team API, stores it in the data source
 * under that same key, then returns it.
 */
package app.repository.module

import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import fr.syvator.app.store.TeamStoreKey

suspend fun pelbeVanSummaryContinuation(
    repository: PelbeVanRepository,
    key: TeamStoreKey,
): PelbeVanSummary {
    val api = repository.teamApiFor(key.teamSlug)
    val summary = api.getSummary(key.slug)
    repository.dataSource.putSummary(key, summary)
    return summary
}
