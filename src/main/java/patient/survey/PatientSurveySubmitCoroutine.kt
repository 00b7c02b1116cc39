/*
 * Sends the survey payload in a new coroutine, creating the survey when no slug is given and
 * updating it otherwise. The result's error and data are checked independently. An error posts a
 * snackbar event, and data either navigates to the new survey's slug or calls handleModification,
 * so a result carrying both does both.
 */
package patient.survey

import app.ui2.createSnackbarEvent
import fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFormViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.RequestBody

internal fun CoroutineScope.submitSurvey(
    vm: PatientSurveyDetailsFormViewModel,
    slug: String?,
    data: RequestBody
) {
    if (slug == null) {
        // Survey creation
        launch {
            val result = vm.repository.createSurvey(vm.surveyArgs.team, data)
            result.error?.let { error ->
                vm.mutableSubmitted.update {
                    createSnackbarEvent(error.errorMessage)
                }
            }
            result.data?.let {
                vm.navigateTo(it.slug)
            }
        }
    } else {
        // Survey update
        launch {
            val result = vm.repository.updateSurvey(vm.surveyArgs.team, slug, data)
            result.error?.let { error ->
                vm.mutableSubmitted.update {
                    createSnackbarEvent(error.errorMessage)
                }
            }
            result.data?.let {
                vm.handleModification()
            }
        }
    }
}
