/*
 * Draws one pager page, chosen by the index's position among the SurveyPage entries. The form page
 * provides the state's form as LocalForm around the form screen, and the daily chart page hands
 * the padding to the caller's content slot.
 */
package patient.survey

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
internal fun SurveyPagerPageContent(
    state: PatientSurveyState,
    page: Int,
    padding: PaddingValues,
    dailyChartContent: @Composable (PaddingValues) -> Unit
) {
    // An index outside the entries throws, so the pager must not offer more pages than SurveyPage
    // has entries.
    when (SurveyPage.entries[page]) {
        SurveyPage.FORM -> {
            CompositionLocalProvider(LocalForm provides state.form) {
                SurveyFormScreenContent(padding)
            }
        }

        SurveyPage.DAILY_CHART -> {
            dailyChartContent(padding)
        }

        // This page shows no content
        SurveyPage.HISTORY -> {
        }
    }
}
