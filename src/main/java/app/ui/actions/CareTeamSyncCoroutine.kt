/*
 * Caches the view model's keyed entity in the repository under that key's team, and skips the call
 * when no entity is set.
 */
package app.ui.actions

class CareTeamSyncCoroutine(private val viewModel: CareTeamViewModel) { /* synthetic */
    suspend fun run() {
        val entity = viewModel.entityKey.entity
        if(entity != null) {
            viewModel.repository.cacheMissingEntities(viewModel.entityKey.team, listOf(entity))
        }
    }

}
