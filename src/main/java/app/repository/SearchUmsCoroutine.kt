/*
 * Lets the repository be called like a function to search the medical shares for the key's slug
 * through the team session.
 */
package app.repository

import fr.syvator.app.domain.entities.search.UserMedicalShareSearchRequest
import fr.syvator.app.store.TeamStoreKey

suspend operator fun UserMedicalShareRepository.invoke(storeKey: TeamStoreKey, request: UserMedicalShareSearchRequest): Any? {
    val umsApi = getTeamSession(storeKey.teamId)
    return umsApi.searchMedicalSharesTo(storeKey.slug, request)
}
