package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.PlSnackbarEventHost

/**
 * The creation wizard's bar (SharedFilesScreenKt2's SharedFilesScreen, in the scaffold's snackbar slot):
 * the details view model's last command, [commands], shown as a snackbar.
 */
@Composable
internal fun SharedFilesTopBar(viewModel: SharedFilesDetailsViewModel, commands: PlSnackbarEvent?) {
    PlSnackbarEventHost(event = commands, onEventConsumed = viewModel::onPlSnackbarEventConsumed)
}
