/*
 * Suspend function object that reads the fragment's view model and starts a CreatedSurveyCollector
 * for it.
 */
package fr.syvator.app.ui.patient.survey

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import survey.CreatedSurveyCollector

class PatientSurveyCreatedEffectCollector(
    private val fragment: PatientSurveyCreatedSurveyFragment
) : suspend (CoroutineScope) -> Unit
{

    override suspend operator fun invoke(p1: CoroutineScope) {
        val viewModel = fragment.viewModel
        // The collector runs in viewModelScope rather than p1, so it lasts until the view model is
        // cleared.
        viewModel.viewModelScope.launch(block = CreatedSurveyCollector(viewModel))
    }

}
