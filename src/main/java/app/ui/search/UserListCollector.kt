package app.ui.search

import androidx.compose.runtime.ProduceStateScope
import fr.syvator.app.domain.entities.IAggregatedLightUser
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

/** Collects the users for [userIds] into the produced state. */
class UserListCollector(
    private val owner: SlRequestViewModel,
    private val userIds: List<String>,
) : suspend ProduceStateScope<ImmutableList<IAggregatedLightUser>>.() -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<ImmutableList<IAggregatedLightUser>>) {
        // collect suspends while the flow runs, so the state follows every emission until the
        // producer is cancelled.
        owner.userRepository.observeUsers(owner.requestId, userIds).collect(UserListEmitter(scope))
    }
}

/** Flow collector that writes the emitted user list into the produced state. */
class UserListEmitter(
    private val list: ProduceStateScope<ImmutableList<IAggregatedLightUser>>,
) : FlowCollector<List<IAggregatedLightUser>> {
    override suspend fun emit(value: List<IAggregatedLightUser>) {
        // Each emitted list is copied into an immutable list before it becomes the state value.
        list.value = value.toImmutableList()
    }
}
