package app.ui.sharedfiles

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

/**
 * The shared-files invitation screen's snackbar callback (HeaderStateContent's, kind 1): a shown
 * event is consumed, so the view model's event is cleared and the same message can be raised again.
 */
internal class ComposeStateContent(
    private val kind: Int,
    private val viewModel: SharedFilesInvitationViewModel,
) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(event: PlSnackbarEvent, result: SnackbarResult) {
        check(kind == 1) { "no snackbar callback of kind $kind" }
        viewModel._uiState.value = null
    }
}
