/*
 * Sends a patient survey reminder for the view model's organization and document, then shows the
 * outcome in the view model's snackbar state: the error's message on failure, or a localized
 * confirmation styled as a success.
 */
package patient.survey

import fr.syvator.app.R
import kotlinx.coroutines.flow.update
import results.Outcome
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel
import app.ui2.createSnackbarEvent as errorSnackbarEvent

internal suspend fun loadSurveyTemplateCoroutine(viewModel: PatientSurveyCreateSurveyViewModel) {

    val patientReminderResource = viewModel.repository.sendPatientSurveyReminder(
        organizationId = viewModel.teamKeys.organizationId, documentId = viewModel.documentId
    )

    // Only whether the call failed decides the snackbar; the success payload is ignored.
    when (patientReminderResource) {
        is Outcome.OutcomeError -> {
            val message = patientReminderResource.error.message
            // The update lambda ignores the previous value, so the new event replaces whatever the
            // flow held.
            viewModel.snackbar.update { errorSnackbarEvent(message) }
        }

        is Outcome.OutcomeSuccess<*> -> viewModel.snackbar.update {
            PlSnackbarEvent(
                message = viewModel.resourceProvider[R.string.patient_survey_on_remind_survey_snackbar_message],
                style = app.ui2.FormValidity.Success
            )
        }
    }
}
