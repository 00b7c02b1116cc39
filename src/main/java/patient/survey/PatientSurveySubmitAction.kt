/*
 * Validates the survey form and, when it passes, turns its values into a JSON request body handed
 * to submitSurvey. Form values are mapped with the view model's group mapper. The formatted
 * birthdate, survey type, doctors and entities are then set over them, and for a new survey
 * template defaults fill empty fields. A missing birthdate sends a snackbar event instead of a
 * request.
 */
package patient.survey

import androidx.lifecycle.viewModelScope
import app.fields.formFieldsToPayload
import app.json.DateFormats
import network.jsonMediaType
import app.ui2.createSnackbarEvent
import app.update.toDate
import fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFormViewModel
import java.time.LocalDate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber

class PatientSurveySubmitAction(private val vm: PatientSurveyDetailsFormViewModel) : () -> Unit {

    override fun invoke() {
        val form = vm.state.value.form
        val errors = form?.validate()

        // Validation errors, or no form at all, end the action with no request and no snackbar.
        if (errors.isNullOrEmpty() && form != null) {
            val allValues = form.allValues()
            val birthdate = allValues["birthdate"] as? LocalDate
            val birthdateAsString = birthdate?.let { DateFormats.isoInstant.format(it.toDate()) }

            if (birthdateAsString != null) {
                val patientArgs = vm.surveyArgs
                val slug = patientArgs.patientSlug
                val patientData = formFieldsToPayload(vm.groupMapper, allValues).toMutableMap()

                patientData["birthdate"] = birthdateAsString
                patientData["patientType"] = patientArgs.surveyType
                patientData["doctors"] = vm.patientSurvey?.doctors ?: emptyList<String>()
                patientData["entities"] = vm.patientSurvey?.entities ?: emptyList<String>()

                // Defaults apply only when the slug is null, the same check that makes
                // submitSurvey create rather than update. For example, a template field with
                // default "none" and no value in patientData is sent as "none", while a field the
                // form already filled keeps its value.
                if (slug == null) {
                    vm.template?.fields.orEmpty()
                        .filter { it.default != null }
                        .forEach { field ->
                            val value = patientData[field.slug]
                            if (value == null) {
                                patientData[field.slug] = field.default
                            }
                        }
                }
                val data = JSONObject(patientData).toString()
                    .toRequestBody(jsonMediaType)
                vm.viewModelScope.launch {
                    submitSurvey(vm, slug, data)
                }
            } else {
                Timber.d("Fail to format birthdate")
                vm.mutableSubmitted.update {
                    createSnackbarEvent("Fail to format birthdate")
                }
            }
        }
    }
}
