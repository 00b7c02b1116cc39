/*
 * Shows a snackbar event through the shared event host and wires the host's consumed callback to
 * the created-survey fragment's view model.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.PlSnackbarEventHost

class CreatedSurveySnackbarContent(
    val snackbarState : PlSnackbarEvent,
    val fragment        : PatientSurveyCreatedSurveyFragment
) {
    @Composable
    operator fun invoke() {
        val viewModel = fragment.viewModel
       PlSnackbarEventHost(
           event = snackbarState,
           onEventConsumed = viewModel::onPlSnackbarEventConsumed
       )
    }
}
