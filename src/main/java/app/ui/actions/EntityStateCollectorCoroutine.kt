/*
 * Feeds a produceState scope with each entity value the directory store emits for the view model's
 * team and entity ids; with no entity id it returns at once, leaving the value null.
 */
package app.ui.actions

import androidx.compose.runtime.ProduceStateScope
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.store.TeamStoreKey

suspend fun entityStateCollectorCoroutine(
    scope: ProduceStateScope<Entity?>,
    viewModel: CareTeamViewModel
) {
    val entityId = viewModel.entityKey.entity ?: return
    viewModel.repository.directoryDataSource.entities.observe(
        TeamStoreKey(
            team = viewModel.entityKey.team,
            slug = entityId,
        )
    ).collect {
        scope.value = it
    }
}
