/*
 * Composable that shows the current snackbar event and reports its consumption to the fragment's
 * view model.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

class PatientSurveySnackbarContent(
    private val formState: PlSnackbarEvent?,
    private val fragment: PatientSurveyDetailsFormFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val viewModel = fragment.viewModel
        // The callback is remembered per view model, so the host keeps one function reference
        // across recompositions.
        PlSnackbarEventHost(
            event = formState,
            onPlSnackbarEventConsumed = remember(viewModel) { viewModel::onPlSnackbarEventConsumed }
        )
    }

}
