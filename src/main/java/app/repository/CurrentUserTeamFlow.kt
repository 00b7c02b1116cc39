package app.repository

import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class CurrentUserTeamFlow(
    private val repository: UserRepository,
    private val teamId: String
) {
    /**
     * flatMapLatest cancels the previous user flow on each new value. For example, after "a" and
     * then null, the flow for key (teamId, "a") stops and a single null is emitted.
     */
    fun getCurrentUserFlow(upstreamValue: Flow<String?>) =
        upstreamValue.flatMapLatest { value ->
            if (value == null) {
                flowOf(null)
            } else {
                val teamStoreKey = TeamStoreKey(teamId, value)
                repository.getFullUserFlow(teamStoreKey)
            }
        }
}
