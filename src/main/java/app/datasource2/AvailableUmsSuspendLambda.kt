package app.datasource2

import fr.syvator.app.domain.entities.User
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class AvailableUmsSuspendLambda(
    private val repository: UserMedicalShareDataSource,
    private val teamSlug: String
) : suspend (FlowCollector<User?>, String?) -> Unit {
    /**
     * With a null userSlug nothing is emitted and the call returns at once; otherwise it relays the user
     * store entry for this team and userSlug.
     */
    override suspend fun invoke(collector: FlowCollector<User?>, userSlug: String?){
        val source = if(userSlug != null) {
            val key = TeamStoreKey(teamSlug, userSlug)
            repository.userDataSource.userStore.getOrCreateStateFlow(key)
        } else emptyFlow()

        collector.emitAll(source)
    }
}
