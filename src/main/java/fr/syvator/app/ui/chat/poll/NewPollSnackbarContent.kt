/*
 * Shows formState in a PlSnackbarHost and hands the host's events to a SnackbarEventConsumer built
 * for the fragment's view model.
 */
package fr.syvator.app.ui.chat.poll

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.PlSnackbarHost

class NewPollSnackbarContent(
    private val formState: PlSnackbarEvent?,
    private val fragment: NewPollFragment
) {

    @Composable
    operator fun invoke() {
        val viewModel = fragment.viewModel

        // Remembered per view model, so recompositions reuse one consumer and a different view
        // model gets a new one.
        val eventConsumer = remember(viewModel) {
            SnackbarEventConsumer(viewModel)
        }
        PlSnackbarHost(
            state = formState,
            onEvent = eventConsumer
        )
    }

}
