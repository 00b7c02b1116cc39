/*
 * Picks the screen for the form's current step. Step 0 shows the form with a snackbar host, and a
 * consumed event is reported back to the form view model. Steps 1 and 2 show SharedFilesScreen,
 * which routes back, item click, item removal and add-files callbacks to the fragment.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.PlSnackbarEventHost

@Composable
internal fun SharedFilesScreenContent(
    fragment: SharedFilesCreationFormFragment,
    composeView: ComposeView,
    uiState: MutableState<SharedFilesFormUiState>,
    snackbarEvent: MutableState<PlSnackbarEvent?>,
) {
    // The branches rely on the enum's declaration order, so reordering or inserting steps changes
    // which screen each step shows.
    when (uiState.value.step.ordinal) {
        0 -> SharedFilesFormContent(
            content = {
                PlSnackbarEventHost(
                    event = snackbarEvent.value,
                    onEventConsumed = fragment.formViewModel::onPlSnackbarEventConsumed,
                )
            },
            form = uiState.value.form
        )

        // Both steps share one screen, and the step value itself is passed on to it.
        1, 2 -> {
            SharedFilesScreen(
                fragment.parentViewModel.value,
                uiState.value.step,
                { fragment.onBackClicked() },
                { item -> fragment.onItemClicked(composeView, item) },
                { item -> fragment.onItemRemoved(item) },
                { fragment.onAddFilesClicked() },
            )
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
