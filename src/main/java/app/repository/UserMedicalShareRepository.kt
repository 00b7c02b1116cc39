package app.repository

import app.api.UserMedicalShareApi
import app.datasource2.AvailableUmsBuilder
import app.datasource2.AvailableUmsSuspendLambda
import app.datasource2.ServicesFlow
import app.datasource2.UserMedicalShareDataSource
import app.datasource2.TeamSessionStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.UmsType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest

class UserMedicalShareRepository(
    val teamApiStore: Store<String, ServiceRegistry>,
    val sessionDataSource: TeamSessionStore,
    val userMedicalShareDataSource: UserMedicalShareDataSource,
) : JsonMapper(0) {
    companion object {

        /**
         * Throws IllegalArgumentException when the team has no registry entry or its balancer
         * service value is null.
         */
        fun getTeamSession(repository: UserMedicalShareRepository, teamSlug: String): UserMedicalShareApi {
            val rawValue = repository.teamApiStore.get(teamSlug)
            val currentValue: UserMedicalShareApi? = rawValue?.balancerService?.value
            return requireNotNull(currentValue)
        }
    }

    fun getTeamFlow(teamSlug: String): Flow<Publications> {
        val dataSource = userMedicalShareDataSource
        val teamSessionStore = dataSource.sessionDataSource
        // flatMapLatest drops the previous available-UMS flow whenever this team's session flow
        // emits again.
        val umsFlow = teamSessionStore.sessionFlow(teamSlug)
            .flatMapLatest(AvailableUmsBuilder(dataSource, teamSlug))
        // Emits again whenever the service state or the available UMS list changes, once both have
        // produced a value.
        return combine(
            ServicesFlow(teamSessionStore.sessionStateFlow(teamSlug)),
            umsFlow,
            AvailableUmsSuspendLambda(dataSource),
        )
    }

    /**
     * A null or empty id list, or a null current value, gives false; e.g. ids [a, b] with current
     * a gives true, and [a] alone gives false.
     */
    fun shouldShowAssignationFlow(teamSlug: String, type: UmsType): Flow<Boolean> {
        val umsIdsFlow = userMedicalShareDataSource.userMedicalShareCache.umsStateFlow(teamSlug)
            .mapLatest(UmsTypeIdsSuspendLambda(type))
        return combine(umsIdsFlow, sessionDataSource.sessionFlow(teamSlug), AssignationPairSuspendLambda())
            .mapLatest { (ids, current) ->
                // True when the list holds at least one entry other than the current one
                if (current != null && ids != null && ids.isNotEmpty()) {
                    ids.filter { it != current }.isNotEmpty()
                } else {
                    false
                }
            }
    }
}
