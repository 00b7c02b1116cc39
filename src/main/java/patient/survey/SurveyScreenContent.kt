/*
 * Lays out the survey details screen as a tab row above a horizontal pager, stacked in a column
 * from the top start. One pager state drives both: its current page picks the highlighted tab, and
 * each pager page is drawn by SurveyPagerPageContent with the shared form state, padding and chart
 * slot. SurveyTabs receives the form state and the onEvent callback for the tab row's content.
 */
package patient.survey

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.material3.TabRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import fr.syvator.app.ui.patient.survey.SurveyDetailsAction
import fr.syvator.app.ui.patient.survey.SurveyTabs

@Composable
internal fun SurveyScreenContent(
    pagerState: PagerState,
    onEvent: (SurveyDetailsAction) -> Unit,
    formState: PatientSurveyState,
    dailyChartContent: @Composable (PaddingValues) -> Unit,
    paddingValues: PaddingValues
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        // The highlighted tab index is read from the pager, so moving the pager moves the
        // selection.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth()
        ) {
            SurveyTabs(formState, onEvent)
        }
        // The page count comes from pagerState, and each index is mapped to a SurveyPage by
        // SurveyPagerPageContent.
        HorizontalPager(
            state = pagerState,
        ) { page ->
            SurveyPagerPageContent(formState, page, paddingValues, dailyChartContent)
        }
    }
}
