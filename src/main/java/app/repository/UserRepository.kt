package app.repository

import app.api.UserApi
import app.datasource2.AggregatedUserFlow
import app.datasource2.UserStore
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The team's users, read through the team's [UserApi] and cached in [userDataSource]. */
class UserRepository(
    val userDataSource: UserStore,
    private val teamApiStore: Store<String, ServiceRegistry>,
) : JsonMapper() {

    /** The load of the team's users in flight, if any; readers wait on it before reading the store. */
    var fullJob: Job? = null

    /** The team's user API, or null when the team has no registry entry. */
    fun getTeamApi(team: String): UserApi? = teamApiStore[team]?.userApi?.value

    /**
     * The stored user with the current user's preferences and the user's profession; null while
     * either is missing.
     */
    fun getFullUserFlow(storeKey: TeamStoreKey): Flow<AggregatedUser?> =
        userDataSource.userStore.getOrCreateStateFlow(storeKey)
            .combine(userDataSource.observeMyUser(storeKey.team), AggregatedUserFlow(userDataSource)::invoke)
}
