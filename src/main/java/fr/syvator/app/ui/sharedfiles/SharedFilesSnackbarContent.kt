/*
 * Hosts the detail screen's snackbar: it shows the current event and reports its consumption to
 * the view model obtained from the detail fragment.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable
fun SharedFilesSnackbarContent(
    snackbarEvent: State<PlSnackbarEvent?>,
    detailFragment: SharedFilesDetailFragment,
) {
    PlSnackbarEventHost(
        event = snackbarEvent.value,
        onPlSnackbarEventConsumed = SharedFilesDetailFragment.viewModelOf(detailFragment).PlSnackbarEventConsumedReference()
    )
}
