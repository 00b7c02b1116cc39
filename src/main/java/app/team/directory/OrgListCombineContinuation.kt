/*
 * Turns user pairs into one organization list. It drops pairs the extractor maps to null, flattens
 * each user's organizations and keeps one entry per slug key. It then wraps each with loadedList
 * and users and emits the result.
 */
package app.team.directory

import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one list per call, built from users and filtered against loadedList.
 */
suspend fun OrgListCombineContinuation(flowCollector: FlowCollector<Any?>, users: Array<Pair<String, FullUser?>>, loadedList: List<AccountTeamImpl>) {
    val userOrgList = users.asSequence().mapNotNull(FullUserExtractor).flatMap(UserOrganizationsMapper)
    val orgSlugsSequence = userOrgList.distinctBy(OrganizationSlugMapper)
    // toList runs the lazy sequence here, before the single emit.
    val finalList = orgSlugsSequence.map(OrganizationWrapper(loadedList, users)).toList()
    flowCollector.emit(finalList)
}
