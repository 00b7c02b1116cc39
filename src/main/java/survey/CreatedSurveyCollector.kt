package survey

import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel
import kotlinx.coroutines.CoroutineScope
import patient.survey.loadCreatedSurveyCoroutine

/**
 * Collects the created survey of [viewModel] (the repository's createSurveys under its store key)
 * for as long as it runs, and loads it through loadCreatedSurveyCoroutine whenever the store holds
 * none: on first collection, and again after it was removed. A failed load leaves the store empty
 * and is not retried until the store changes.
 */
class CreatedSurveyCollector(
    private val viewModel: PatientSurveyCreateSurveyViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.patientSurveyDataSource.createSurveys.observe(viewModel.storeKey).collect { survey ->
            if (survey == null) {
                loadCreatedSurveyCoroutine(viewModel)
            }
        }
    }
}
