/*
 * Submits an edit of an existing survey: it builds a post request from the current form values and
 * the patient type, then posts it under the route's survey slug in the view model's scope.
 */
package fr.syvator.app.ui.patient.survey

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PatientSurveyCreateSurveyViewModel.submitSurveyModification() {
    val viewModel = this
    viewModel.state.value.run {
        this.form?.allValues()?.let { values ->
            patient?.let {
                // A missing form, patient or patient type ends the submit silently without
                // posting.
                val patientType = it.patientType ?: return@run
                val surveySlug = viewModel.args.surveySlug
                viewModel.buildPostRequest(values, patientType, null, false).let { request ->
                    viewModel.viewModelScope.launch { viewModel.postEditedSurvey(surveySlug, request) }
                }
            }
        }
    }
}
