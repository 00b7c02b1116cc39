/*
 * Shows the snackbar event held in the state, or no event when it is null. Consumption goes to a
 * callback that is remembered per view model.
 */
package app.ui.sharedfiles

import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

internal class HeaderStateContent(private val viewModel: SharedFilesInvitationViewModel, private val state: androidx.compose.runtime.State<*>) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        val event = state.value as PlSnackbarEvent?
        val callback = androidx.compose.runtime.remember(viewModel) { ComposeStateContent(1, viewModel) }
        PlSnackbarEventHost(event = event, onPlSnackbarEventConsumed = callback)
    }
}
