package fr.syvator.app.ui.patient.survey

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Builds the created survey's form from its template again (app.prescription.filter.ValueProvider's
 * last kind launches it in the view model's scope): the created survey is fetched again, and the
 * view model's form, which FormBuilder2 builds from the survey's template each time the created
 * survey changes, follows. [continuation] is the launch's own, unused here.
 */
internal class BuildFormFromTemplateEmitter(
    private val viewModel: PatientSurveyCreateSurveyViewModel,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshCreatedSurvey()
    }
}
