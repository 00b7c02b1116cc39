/*
 * Draws the directory content by handing the fragment's existing entityViewModel, the state's
 * admin flag and the inner padding straight to ArchiveScreen, with no model lookup here.
 */
package fr.syvator.app.ui.directory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui.actions.ArchiveScreen
import app.compose2.UiState

class DirectoryContentLambda(@JvmField val fragment: SpecificTeamHomeFragment,
                             @JvmField val state: UiState,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val viewModel = fragment.entityViewModel
        ArchiveScreen(viewModel, state.isAdmin, innerPadding)
    }
}
