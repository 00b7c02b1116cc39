package fr.syvator.app.ui.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEventHost
import snackbar.PlSnackbarState

@Composable
internal fun SnackbarEventContent(activity: ContactSyncActivity, snackbarState: State<PlSnackbarState>) {
    // Each shown event is handed back to the activity's view model as consumed.
    PlSnackbarEventHost(
        snackbarEvent = snackbarState.value,
        onPlSnackbarEventConsumed = activity.viewModel::onPlSnackbarEventConsumed,
    )
}
