package fr.syvator.app.ui.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import snackbar.PlSnackbarEventHost
import snackbar.PlSnackbarState

@Composable
internal fun SnackbarEventContent(activity: ContactSyncActivity, snackbarState: State<PlSnackbarState>) {
    // Each shown event is handed back to the activity's view model as consumed.
    PlSnackbarEventHost(
        snackbarEvent = snackbarState.value,
        onEventConsumed = activity.viewModel::onPlSnackbarEventConsumed,
    )
}
