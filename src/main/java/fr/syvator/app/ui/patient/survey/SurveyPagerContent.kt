/*
 * Renders one page of the survey pager by using the page index to pick a PagerPage entry. FORM
 * shows the survey form through LocalForm, and SURVEY builds a LazyColumn whose items come from
 * the fragment. The padding passed as pagerState is applied to both pages, and the survey list
 * sends its actions back through onAction.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import io.github.brarotro.kotoseform.compose.LocalForm
import layoututil.listContentPadding
import surveyui.PagerPage
import surveyui.PatientSurveyCreatedSurveyState

class SurveyPagerContent(
    private val viewModelState: PatientSurveyCreatedSurveyState,
    private val pagerState: PaddingValues,
    private val fragment: PatientSurveyCreatedSurveyFragment,
    private val onAction: (SurveyFormAction) -> Unit
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // The index is used as the entry's position, so a pager with more pages than PagerPage
        // entries would make this lookup throw.
        val pagerPage = PagerPage.entries[page]
        when (pagerPage) {
            PagerPage.FORM -> {
                // While the state has no form, the FORM page draws nothing.
                viewModelState.form?.let { form ->
                    CompositionLocalProvider(LocalForm provides form) {
                        patient.survey.SurveyFormScreenContent(pagerState)
                    }
                }
            }
            PagerPage.SURVEY -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = listContentPadding(pagerState, null, 16)
                ) {
                    // The fragment adds its items into this LazyColumn scope.
                    fragment.renderSurvey(this, viewModelState, onAction)
                }
            }
        }
    }
}
