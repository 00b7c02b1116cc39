/*
 * Wraps the professional information navigation content in a full-size surface and forwards every
 * input unchanged, reordered to match the scaffold content's parameter list.
 */
package fr.syvator.app.ui.team.profession

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

/**
 * Padded content for the Team Settings professional information screen, drawn on a full-size surface.
 */
@Composable
internal fun TeamSettingsDirectoryPaddedContent(
    arg: String,
    paddingValues: PaddingValues,
    viewModel: ProfessionViewModel,
    state: MutableState<ProfessionViewModel.UiState>,
    navController: NavHostController
) {
    Surface(Modifier.fillMaxSize()) {
        // arg comes first here but last in the callee, where it becomes the start destination's
        // argument.
        TeamSettingsDirectoryScaffoldContent(viewModel, paddingValues, state, navController, arg)
    }
}
