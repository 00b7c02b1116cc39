package app.repository

import app.api.UserMedicalShareApi
import app.datasource2.AvailableUmsBuilder
import app.datasource2.AvailableUmsSuspendLambda
import app.datasource2.ServicesFlow
import app.datasource2.UserMedicalShareDataSource
import app.datasource2.TeamSessionStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.UmsDefinition
import fr.syvator.app.domain.entities.UmsType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

class UserMedicalShareRepository(
    val teamApiStore: Store<String, ServiceRegistry>,
    val sessionDataSource: TeamSessionStore,
    val userMedicalShareDataSource: UserMedicalShareDataSource,
) : JsonMapper(0) {
    /** The team's medical share API (see the companion's getTeamSession). */
    fun getTeamSession(teamSlug: String): UserMedicalShareApi = getTeamSession(this, teamSlug)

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

    fun getTeamFlow(teamSlug: String): Flow<List<UmsDefinition>> {
        val dataSource = userMedicalShareDataSource
        val teamSessionStore = dataSource.sessionDataSource
        // transformLatest drops the previous user flow whenever this team's current user slug
        // emits again.
        val userFlow = teamSessionStore.getUserSlugFlow(teamSlug)
            .transformLatest(AvailableUmsSuspendLambda(dataSource, teamSlug))
        val availableUms = AvailableUmsBuilder(dataSource)
        // Emits again whenever the team's services or the current user change, once both have
        // produced a value.
        return combine(
            ServicesFlow(teamSessionStore.getConfigFlow(teamSlug)),
            userFlow,
        ) { services, user -> availableUms(services, user) }
    }

    /** The user slugs shared with for [type] in this team, as the team's session gives them. */
    fun getUmsUserIdsFlow(teamSlug: String, type: UmsType): Flow<List<String>?> =
        userMedicalShareDataSource.userMedicalShareCache.getStateFlow(teamSlug)
            .mapLatest(UmsTypeIdsSuspendLambda(type))

    /**
     * A null or empty id list, or a null current value, gives false; e.g. ids [a, b] with current
     * a gives true, and [a] alone gives false.
     */
    fun shouldShowAssignationFlow(teamSlug: String, type: UmsType): Flow<Boolean> {
        val umsIdsFlow = getUmsUserIdsFlow(teamSlug, type)
        return combine(umsIdsFlow, sessionDataSource.getUserSlugFlow(teamSlug), AssignationPairSuspendLambda())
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
