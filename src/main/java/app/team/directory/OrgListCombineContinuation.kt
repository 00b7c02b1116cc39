package app.team.directory

import fr.syvator.app.domain.entities.AccountTeamImpl as OrganizationLight
import fr.syvator.app.domain.entities.FullUser
import app.team.directory.OrganizationWrapper as SearchFilterPackage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one list per call, built from itunesRsult and filtered against loadedList.
 */
suspend fun OrgListCombineContinuation(flowCollector: FlowCollector<Any?>, itunesRsult: Array<Pair<String, FullUser?>>, loadedList: List<OrganizationLight>) {
    val userOrgList = itunesRsult.asSequence().mapNotNull(FullUserExtractor).flatMap(UserOrganizationsMapper)
    val orgSlugsSequence = userOrgList.distinctBy(OrganizationSlugMapper)
    val finalList = orgSlugsSequence.map(SearchFilterPackage(loadedList, itunesRsult)).toList()
    flowCollector.emit(finalList)
}
