/*
 * Handles a snackbar result by clearing the view model's error state to null, whatever the event
 * or result.
 */
package fr.syvator.app.ui.chat.poll

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.update
import poll.NewPollViewModel

class SnackbarEventConsumer(
    private val viewModel: NewPollViewModel
) : (PlSnackbarEvent, SnackbarResult) -> Unit {

    override fun invoke(formState: PlSnackbarEvent, result: SnackbarResult) {
        viewModel.errorStateFlow.update { null }
    }
}
