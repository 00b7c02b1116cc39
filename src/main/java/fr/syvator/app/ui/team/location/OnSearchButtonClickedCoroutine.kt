/*
 * Emits a search event with the team id, and returns silently when that id is null.
 */
package fr.syvator.app.ui.team.location

suspend fun onSearchButtonClicked(
    viewModel: TeamSettingsLocationViewModel
) {
    viewModel.eventChannel.emit(LocationEvent.OnSearchButtonClickedEvent(viewModel.teamId ?: return))
}
