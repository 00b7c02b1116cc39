package fr.syvator.app.ui.team.location

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

/**
 * The location modal's snackbar (LocationScaffoldContent): shows [event], the failed submission's
 * message, and tells [activity]'s view model once it has been shown.
 */
class SnackbarConsumer(
    private val event: PlSnackbarEvent?,
    private val activity: LocationActivity,
) {
    @Composable
    operator fun invoke() {
        PlSnackbarEventHost(event = event) { _, _ -> activity.viewModel.onSnackbarConsumed() }
    }
}
