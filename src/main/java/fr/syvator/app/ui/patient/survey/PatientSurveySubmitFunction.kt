/*
 * Submit action that validates the view model's current form. It launches PatientSurveySubmission
 * in viewModelScope only when validate returns an empty result, and a null form does nothing.
 */
package fr.syvator.app.ui.patient.survey

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PatientSurveySubmitFunction(
    private val receiver: PatientSurveyCreateSurveyViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.state
            .value
            .form
            ?.validate()
            ?.isEmpty()
            ?.let { b -> if (b) receiver.viewModelScope.launch(block = PatientSurveySubmission(receiver)) }
    }

}
