/*
 * Shows the team information screen for the current UI state, routing attachment opening through
 * home and name editing (edit mode, text changes, validation) to the directory view model.
 */
package fr.syvator.app.ui.team

import app.ui.actions.ScreenSupplier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.teamsettings2.TeamSettingsInformationScreen
import app.teamsettings2.TeamSettingsInformationViewModel

@Composable
fun TeamSettingsEditContent(
    home: TeamSettingsHome,
    state: State<TeamSettingsInformationViewModel.UiState>,
    padding: PaddingValues,
) {
    TeamSettingsInformationScreen(
        uiState = state.value,
        openAttachment = remember(home) { ScreenSupplier(3, home) },
        setEditMode = remember(home.directoryViewModel.value) {
            home.directoryViewModel.value::setNameEditMode
        },
        onNameChange = remember(home.directoryViewModel.value) {
            home.directoryViewModel.value::onNameChange
        },
        validateNameChange = remember(home.directoryViewModel.value) {
            home.directoryViewModel.value::editName
        },
    )
}
