package app.repository

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.search.SearchMessageRequest
import results.Outcome

/** The messages a team's search returned; [haveOrder] when they come in an order of the server's to keep. */
data class SearchMessagePage(val list: List<Message>, val haveOrder: Boolean)

/**
 * The team's message search as one page: the search endpoint takes the query alone (no paging, no
 * order), so [page] and [limit] are not sent and the hits come unordered. A failure, a team without
 * the search service included, is an [Outcome.OutcomeError].
 */
@Suppress("UNUSED_PARAMETER")
suspend fun TeamApiRepository.searchMessage(
    team: String,
    request: SearchMessageRequest,
    page: Int?,
    limit: Int?,
): Outcome<SearchMessagePage> = runInDispatcher {
    SearchMessagePage(searchMessage(teamId = team, request = request), haveOrder = false)
}
