/*
 * Composable function object for the survey details screen. It fills PatientSurveyScaffold with a
 * snackbar host for formState, tied to the fragment's view model, and a form body built from
 * formData.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import scaffold.PatientSurveyScaffold
import patient.survey.FormLoadState

class PatientSurveyDetailsContent(
    private val formState: PlSnackbarEvent?,
    private val fragment: PatientSurveyDetailsFormFragment,
    private val formData: FormLoadState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        PatientSurveyScaffold(
            snackbar = PatientSurveySnackbarContent(
                formState,
                fragment
            ),
            content = PatientSurveyFormBody(formData)
        )
    }

}
