package app.repository

import app.api.UserApi
import app.datasource2.AggregatedUserFlow
import app.datasource2.TeamRegistry
import app.datasource2.UnreadStore
import app.datasource2.UserAvailabilityStore
import app.datasource2.UserStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.AggregatedLightUser
import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.domain.entities.ChatUserUnread
import fr.syvator.app.domain.entities.user.EnsureUserRequest
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.UserAvailability
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import results.Outcome

/** The team's users, read through the team's [UserApi] and cached in [userDataSource]. */
class UserRepository(
    val userDataSource: UserStore,
    private val teamApiStore: Store<String, ServiceRegistry>,
    private val availabilities: UserAvailabilityStore,
    private val unreads: UnreadStore,
    private val teams: TeamRegistry,
) : JsonMapper() {

    /** The load of the team's users in flight, if any; readers wait on it before reading the store. */
    var fullJob: Job? = null

    /** Per team, the slugs that a load in flight fetches; they leave when that load ends (enqueueSlugs). */
    val pendingSlugs: MutableMap<String, List<String>> = java.util.concurrent.ConcurrentHashMap()

    /** The team's user API, or null when the team has no registry entry. */
    fun getTeamApi(team: String): UserApi? = teamApiStore[team]?.userApi?.value

    /**
     * Fetches the users among [slugs] that the team's store does not hold yet and stores them.
     * Without a user API for the team, or when the fetch fails, the store stays as it was.
     */
    suspend fun loadUsers(team: String, slugs: List<String>) {
        val missing = slugs.distinct().filter { userDataSource.userStore[TeamStoreKey(team, it)] == null }
        if (missing.isEmpty()) return
        val api = getTeamApi(team) ?: return
        val outcome = runInDispatcher { api.ensureUsers(EnsureUserRequest(missing)) }
        if (outcome is Outcome.OutcomeSuccess) outcome.data.forEach { userDataSource.putUser(team, it) }
    }

    /**
     * The stored user with the current user's preferences and the user's profession; null while
     * either is missing.
     */
    fun getFullUserFlow(storeKey: TeamStoreKey): Flow<AggregatedUser?> =
        userDataSource.userStore.getOrCreateStateFlow(storeKey)
            .combine(userDataSource.observeMyUser(storeKey.team), AggregatedUserFlow(userDataSource)::invoke)

    /** The current user's slug in [team], once the session has told it. */
    fun getTeamFlow(team: String): Flow<String> = userDataSource.userSlugStore.getOrCreateStateFlow(team).filterNotNull()

    /** The current user of [team] with unread, availability and certification; null while unknown. */
    fun observeTeamState(team: String): Flow<FullUser?> = getTeamFlow(team).flatMapLatest { getFullUser(TeamStoreKey(team, it)) }

    /** The current user's rights in [team]; empty while the user is unknown. */
    fun observeTeam(team: String): Flow<List<String>> = observeTeamState(team).map { it?.rights.orEmpty() }

    fun getFullUser(key: TeamStoreKey): Flow<FullUser?> = combine(
        getFullUserFlow(key), unreads.userUnreads.getOrCreateStateFlow(key),
        availabilities.store.getOrCreateStateFlow(key), teams.observeTeam(key.team),
    ) { user, unread, availability, team -> FullUserFlowCombiner().combine(user, unread ?: ChatUserUnread(), availability ?: OFFLINE, team) }

    /** The known users among [slugs], in their order; unknown slugs are left out. */
    fun getUsers(team: String, slugs: List<String>): Flow<List<FullUser>> = allOf(slugs) { getFullUser(TeamStoreKey(team, it)) }

    fun getAggregatedLightUsersFlow(teamSlug: String, slugs: List<String>): Flow<List<AggregatedLightUser>> =
        allOf(slugs) { userDataSource.observeUser(TeamStoreKey(teamSlug, it)) }

    fun getFullLightUserFlow(key: TeamStoreKey): Flow<FullLightUser?> =
        combine(userDataSource.observeUser(key), availabilities.store.getOrCreateStateFlow(key), teams.observeTeam(key.team)) { user, availability, t ->
            FullLightUserCombiner().combine(user, availability, t)
        }

    fun getFullLightUsers(team: String, slugs: List<String>): Flow<List<FullLightUser>> = allOf(slugs) { getFullLightUserFlow(TeamStoreKey(team, it)) }

    /** The current user's slug in [team]; null until the session tells it. */
    fun observeSession(team: String): Flow<String?> = userDataSource.userSlugStore.getOrCreateStateFlow(team)

    suspend fun getFullUsers(team: String, slugs: List<String>): List<FullUser> = getUsers(team, slugs).first()

    /** The light user [slug] of [team] as stored now; null when not loaded. */
    suspend fun getLightUser(team: String, slug: String): FullLightUser? = getFullLightUserFlow(TeamStoreKey(team, slug)).first()

    fun observeUsers(team: String) = userDataSource.observeUsers(team)

    /** [getUsers] under the name that the chat's absent members watch (`WatchAbsentMembers`) calls. */
    fun observeUsers(team: String, slugs: List<String>): Flow<List<FullUser>> = getUsers(team, slugs)

    private inline fun <reified T : Any> allOf(slugs: List<String>, crossinline one: (String) -> Flow<T?>): Flow<List<T>> =
        if (slugs.isEmpty()) flowOf(emptyList()) else combine(slugs.map { one(it) }) { it.filterNotNull() }

    private companion object {
        val OFFLINE = UserAvailability(UserAvailability.Status.OFFLINE, null, null, "")
    }
}
