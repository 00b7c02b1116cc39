package app.hilt.newentity

import androidx.compose.runtime.ProduceStateScope
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.directory.newentity.NewEntityViewModel

/** Feeds the produced state with the entity named in the fragment arguments, if there is one. */
class EntityStateCollector(
    val viewModel: NewEntityViewModel,
) : suspend (ProduceStateScope<Entity?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Entity?>) {
        val args = viewModel.args
        // With no entity argument, returns at once and the state keeps its initial value.
        val entity = args.entity ?: return
        val key = TeamStoreKey(args.team, entity)
        // Pushes each store emission until the stream ends or the producer is cancelled.
        viewModel.teamRepository.directoryDataSource.entities.observe(key).collect { scope.value = it }
    }
}
