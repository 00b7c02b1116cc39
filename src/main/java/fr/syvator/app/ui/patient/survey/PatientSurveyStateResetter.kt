/*
 * Acts as a snackbar result callback that clears the view model's snackbarEvent, whatever event
 * kind or result it receives.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.flow.update
import app.ui2.PlSnackbarEvent

internal class PatientSurveyStateResetter(
    private val viewModel: PatientSurveyCreateSurveyViewModel
) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(snackbarKind: PlSnackbarEvent, result: SnackbarResult) {
        viewModel.snackbarEvent.update { null }
    }
}
