package fr.syvator.app.ui.directory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.compose2.UiState
import app.ui.actions.ArchiveScreen

/**
 * The information tab of [SpecificTeamHomeFragment]: [ArchiveScreen] over the fragment's team view
 * model, with the admin flag of [uiState], inside the tab scaffold's [innerPadding]. Plain Compose
 * for what the hand-driven info-tab slot class beside it (left out) draws.
 */
@Composable
internal fun SpecificTeamHomeFragment.DirectoryContent(uiState: UiState, innerPadding: PaddingValues) {
    ArchiveScreen(entityViewModel, uiState.isAdmin, innerPadding)
}
