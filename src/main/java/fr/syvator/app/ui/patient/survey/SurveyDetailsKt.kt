/*
 * Builds the survey details layout around a pager whose page count follows state.tabs and whose
 * current page follows state.currentTab, while all user input goes back through onAction as
 * SurveyDetailsAction values.
 */
package fr.syvator.app.ui.patient.survey

import patient.survey.SurveyScreenContent
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import dialog.ConfirmationDialog
import display.surveyDisplayText
import androidx.compose.material3.Scaffold
import patient.survey.PatientSurveyState

@Composable
fun renderSurveyDetails(
    state: PatientSurveyState,
    onAction: (SurveyDetailsAction) -> Unit,
    content: @Composable () -> Unit,
) {
    val pagerState = rememberPagerState { state.tabs.size }
    // The dialog shows whenever state.patientToArchive is non-null. Its text is null while no
    // patient is loaded.
    if (state.patientToArchive != null) {
        ConfirmationDialog(
            false,
            state.patient?.let { surveyDisplayText(it) },
            { onAction(SurveyDetailsAction.ConfirmDialog) },
            { onAction(SurveyDetailsAction.DismissDialog) },
        )
    }
    // Keyed on the tab list and the current tab's ordinal, so the effect restarts and scrolls
    // again whenever either changes; the ordinal is used as the page index, so a tab with ordinal
    // 2 scrolls to page 2.
    LaunchedEffect(state.tabs, state.currentTab.ordinal) {
        pagerState.animateScrollToPage(state.currentTab.ordinal)
    }
    Scaffold { padding ->
        SurveyScreenContent(
            pagerState = pagerState,
            onEvent = onAction,
            formState = state,
            dailyChartContent = { content() },
            paddingValues = padding,
        )
    }
}
