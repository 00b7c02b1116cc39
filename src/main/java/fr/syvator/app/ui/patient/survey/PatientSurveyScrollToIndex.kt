/*
 * Suspend function object that animates the pager to the page where indexState.target sits within
 * indexState.items.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import survey.SurveyTypeState

class PatientSurveyScrollToIndex(
    private val indexState: SurveyTypeState,
    private val pagerState: PagerState
) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // indexOf gives -1 when target is not in items, and in that case no scroll happens.
        indexState.items.indexOf(indexState.target)
            .takeIf { index -> index != -1 }
            ?.let { index -> pagerState.animateScrollToPage(index) }
    }

}
