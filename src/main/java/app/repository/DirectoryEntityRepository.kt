/*
 * Gives access to a team's entity directory. It resolves the team's EntityApi from a store of
 * service registries and runs user-entity and member-role calls through it or through helper
 * callables. It exposes entities as flows read from the local EntityStore. Reading entities
 * records the ids the store lacks, per team, in entityCache and starts a background fetch on the
 * app scope, and only one such fetch runs at a time.
 */
package app.repository

import app.api.EntityApi
import app.datasource2.EntityStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.MembersRoleRequest
import fr.syvator.app.domain.entities.directory.UserEntity
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import results.Outcome

class DirectoryEntityRepository(
    private val appScope: CoroutineScope,
    val directoryDataSource: EntityStore,
    private val teamApiStore: Store<String, ServiceRegistry>,
) : JsonMapper() {

    /**
     * Per team, the ids found missing from the data source, newest first; this class adds entries
     * and never removes them.
     */
    val entityCache = mutableMapOf<String, List<String>>()
    /**
     * The single background fetch shared by all teams, so while it is active fetchTeam ignores
     * calls for any team.
     */
    private var pendingFetch: Job? = null

    /**
     * Throws IllegalArgumentException when the store has no registry for the team or its entity
     * API holds no value.
     */
    fun getTeamDirectory(team: String): EntityApi = requireNotNull(
        teamApiStore.get(team)
            ?.entityApi
            ?.value
    )

    /** The entities the user [userSlug] belongs to in the team (UserEntitiesLambda); a failure comes back as an error. */
    suspend fun getUserEntities(team: String, userSlug: String): Outcome<List<UserEntity>> =
        runInDispatcher { UserEntitiesLambda(this, team, userSlug)() }

    /** Gives [member] the role of [membersRole] in the entity [entity] (EditRoleLambda's add). */
    suspend fun addMembersRole(entity: TeamStoreKey, member: String?, membersRole: MembersRoleRequest.EditMembersRole) =
        getTeamDirectory(entity.teamId).addMember(entity.slug, membersRole.copy(userSlug = member))

    /** Takes the role of [membersRole] in the entity [entity] back from [member] (EditRoleLambda's remove). */
    suspend fun removeMembersRole(entity: TeamStoreKey, member: String?, membersRole: MembersRoleRequest.EditMembersRole) =
        MembersRoleRemoveCoroutine(this, entity.teamId, entity.slug, membersRole.copy(userSlug = member))()

    fun fetchTeam(team: String) {
        // Reads the property once into a local so the active check and the later test see the same
        // job.
        val pendingFetch = pendingFetch
        if (pendingFetch?.isActive == true) {
            return
        }
        this.pendingFetch = appScope.launch { DirectoryEnsureJob(this@DirectoryEntityRepository, team).run() }
    }

    fun cacheMissingEntities(team: String, ids: List<String>) {
        if (ids.isEmpty()) {
            return
        }
        val cachedIds = entityCache.getOrDefault(team, emptyList())
        // An id counts as missing only when the data source has no entity under the team key for
        // it.
        val missingIds = ids.filter { directoryDataSource.entities.get(TeamStoreKey(team, it)) == null }
        if (missingIds.isEmpty()) {
            return
        }
        // New missing ids go in front of the cached ones without duplicates, e.g. cached [a] with
        // missing [b, a] gives [b, a].
        entityCache[team] = missingIds
            .filterNot { cachedIds.contains(it) } + cachedIds
        fetchTeam(team)
    }

    fun getEntities(
        team: String,
        ids: List<String>
    ): Flow<List<Entity>> {
        if (ids.isEmpty()) {
            return flowOf(emptyList())
        }
        cacheMissingEntities(team, ids)
        // Observes each id in order, so the combined list keeps the order of ids.
        val flows = ids.map { directoryDataSource.entities.observe(TeamStoreKey(team, it)) }.toTypedArray<Flow<Entity?>>()
        // The leading empty list lets collectors render at once, before every entity flow has
        // emitted.
        return CombinedEntityFlow(flows).onStart { emit(emptyList()) }
    }

    private class CombinedEntityFlow(private val flows: Array<Flow<Entity?>>) : Flow<List<Entity>> {
        override suspend fun collect(collector: FlowCollector<List<Entity>>) {
            // combine emits nothing until each flow has produced a value, then re-emits on any
            // change; null entities are dropped from the list.
            combine(*flows) { values -> values.filterNotNull() }.collect(collector)
        }
    }

    companion object {
        /** The team's directory API; throws IllegalArgumentException when the team has none. */
        fun getTeamDirectory(repository: DirectoryEntityRepository, team: String): EntityApi =
            repository.getTeamDirectory(team)
    }

}
