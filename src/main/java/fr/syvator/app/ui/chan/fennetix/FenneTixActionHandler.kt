/*
 * Forwards each snackbar action from the activity's controller to the search view model as an
 * ActionPerformed result, passing a null event through as null.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.compose.material3.SnackbarResult
import app.ui.search.SearchListViewModel
import app.ui2.PlSnackbarEvent as SnackbarMessage

internal class FenneTixActionHandler(
    private val viewModel: SearchListViewModel
) {
    suspend fun handle(event: SnackbarMessage?) {
        viewModel.onSnackbarResult(event, SnackbarResult.ActionPerformed)
    }
}
