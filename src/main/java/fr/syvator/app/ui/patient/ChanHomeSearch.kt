package fr.syvator.app.ui.patient

import app.repository.ChanRepository
import app.repository.searchList
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.ChanHomeSearchRequest
import results.Outcome

/**
 * The team's chan list search (the home list's endpoint) as an outcome: the patient screen looks
 * for the conversations named after its patient with it.
 */
internal suspend fun ChanRepository.searchChans(
    teamSlug: String,
    request: ChanHomeSearchRequest,
): Outcome<SearchListResponse<Chan>> = runInDispatcher { searchList(teamSlug, request) }
