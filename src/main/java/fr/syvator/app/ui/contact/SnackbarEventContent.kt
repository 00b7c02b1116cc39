/*
 * Shows the current snackbar event from the given state and calls the sync view model's
 * onPlSnackbarEventConsumed once the host has consumed it.
 */
package fr.syvator.app.ui.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEventHost
import app.ui2.PlSnackbarEvent

@Composable
internal fun SnackbarEventContent(activity: ContactSyncActivity, snackbarState: State<PlSnackbarEvent?>) {
    PlSnackbarEventHost(
        event = snackbarState.value,
        onPlSnackbarEventConsumed = activity.viewModel::onPlSnackbarEventConsumed,
    )
}
