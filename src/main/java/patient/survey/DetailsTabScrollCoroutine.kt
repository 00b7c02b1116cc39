/*
 * Scrolls the pager, with animation, to the page at the current tab's position in the state's tab
 * list.
 */
package patient.survey

import androidx.compose.foundation.pager.PagerState

class DetailsTabScrollCoroutine(
    private val detailsState: PatientSurveyState,
    private val pagerState: PagerState,
) {
    suspend fun run() {
        val index = detailsState.tabs.indexOf(detailsState.currentTab)
        // A current tab missing from the list gives -1, so the pager stays put.
        if (index != -1) pagerState.animateScrollToPage(index)
    }
}
