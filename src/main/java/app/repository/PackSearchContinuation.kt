/*
 * Searches prescription packs in the team store resolved from the query string.
 */
package app.repository

import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest

suspend fun TeamStoreProvider.searchPack(
    query: String,
    request: PrescriptionSearchPackRequest,
) = getTeamStore(query).searchPrescriptionPacks(request)
