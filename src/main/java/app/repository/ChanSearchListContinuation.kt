/*
 * Searches the chan home list with the given filters on the chan store for teamSlug.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.ChanHomeSearchRequest

internal suspend fun ChanRepository.searchList(
    teamSlug: String,
    filters: ChanHomeSearchRequest
) = requireChanStore(teamSlug).searchChanHomeList(filters)
