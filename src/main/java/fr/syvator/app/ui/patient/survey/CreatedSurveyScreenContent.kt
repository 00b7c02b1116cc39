/*
 * Lays out the created-survey screen as a scaffold holding a bottom bar and a snackbar host, with
 * a tab row above a horizontal pager. One PagerState drives both: the tab row marks the pager's
 * current page, and the pager renders each page through SurveyPagerContent. The scaffold's padding
 * is passed to each page, not applied to the Column.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.PlSnackbarEvent

@Composable
fun CreatedSurveyScreenContent(
    onBack: SurveyFormState,
    fragment: PatientSurveyCreatedSurveyFragment,
    errorState: PlSnackbarEvent,
    scrollState: PagerState,
    onAction: SurveyTabsState,
    onNavigate: (SurveyFormAction) -> Unit
) {
    // Content insets are limited to the navigation bars, so the padding handed to each page covers
    // only those bars and the bottom bar.
    Scaffold(
        bottomBar = { PatientSurveyCreatedSurveyLambda(fragment, onBack)() },
        contentWindowInsets = WindowInsets.navigationBars,
        snackbarHost = {
            CreatedSurveySnackbarContent(errorState, fragment)()
        }
    ) { paddingValues ->
        Column {

            // The selected tab follows scrollState.currentPage, so swiping the pager moves the tab
            // indicator.
            TabRow(
                selectedTabIndex = scrollState.currentPage,
                modifier = Modifier.fillMaxWidth()
            ) {
                SurveyStatusItemsContent(onAction, onNavigate)
            }

            HorizontalPager(
                state = scrollState
            ) {
                // SurveyPagerContent builds a lambda that is then called with the pager scope and
                // the page index.
                SurveyPagerContent(onBack, paddingValues, fragment, onNavigate)(this, it)
            }
        }
    }
}
