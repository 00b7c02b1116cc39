package app.team.directory

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one list per call, built from itunesRsult and filtered against loadedList.
 */
suspend fun OrgListCombineContinuation(flowCollector: FlowCollector<Any?>, itunesRsult: Array<qk.o_2>, loadedList: List<OrganizationLight>) {
    val userOrgList = un.q_2.w(un.q_2.A(rk.n_2.u(itunesRsult), FullUserExtractor), UserOrganizationsMapper)
    val orgSlugsSequence = un.c_2(userOrgList, OrganizationSlugMapper)
    val finalList = un.q_2.D(un.q_2.z(orgSlugsSequence, SearchFilterPackage(loadedList, itunesRsult)))
    flowCollector.emit(finalList)
}
