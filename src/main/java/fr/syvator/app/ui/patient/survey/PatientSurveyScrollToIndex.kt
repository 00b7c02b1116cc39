package fr.syvator.app.ui.patient.survey

import kotlinx.coroutines.CoroutineScope
import survey.SurveyTypeState

class PatientSurveyScrollToIndex(
    private val indexState: SurveyTypeState,
    private val listState: g0.b_2
) :
    suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // If target is not among items, indexOf gives -1 and no scroll happens.
        indexState.items.indexOf(indexState.target)
            .takeIf { index -> index != -1 }
            ?.let { index -> g0.v0_2.g(listState, index) }
    }

}
