/*
 * Replaces the view model's state with the given entities, without merging.
 */
package fr.syvator.app.ui.chan.fennetix

internal suspend fun FenneTixViewModel.loadUserEntities(entities: FenneTixViewModel.FenneTixEntities) {
    _state.value = entities
}
