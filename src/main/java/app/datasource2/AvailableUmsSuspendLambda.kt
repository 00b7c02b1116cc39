package app.datasource2

import fr.syvator.app.domain.entities.User
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class AvailableUmsSuspendLambda(
    private val repository: UserMedicalShareDataSource,
    private val userSlug: String
) : suspend (FlowCollector<User?>, String?) -> Unit {
    /**
     * With a null p2 nothing is emitted and the call returns at once; otherwise it relays the user
     * store entry for this user and p2.
     */
    override suspend fun invoke(p1: FlowCollector<User?>, p2: String?){
        val source = if(p2 != null) {
            val key = TeamStoreKey(userSlug, p2)
            repository.userDataSource.userStore.getOrCreateStateFlow(key)
        } else emptyFlow()

        p1.emitAll(source)
    }
}
