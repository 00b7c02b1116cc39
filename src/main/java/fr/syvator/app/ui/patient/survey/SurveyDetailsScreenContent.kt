package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.search.patientSurveyItem
import app.ui.search.ListItem as SearchItem
import app.ui.search.SearchListViewModel
import designsystem.SearchListScaffoldV2
import patient.survey.PatientSurveyCreatedNavigation
import patient.survey.PatientSurveyState

/**
 * The surveys tab of a survey patient's details: once the patient is loaded, the patient's surveys
 * found by [owner], one row each (patientSurveyItem: template, status and
 * creation chips); a row opens its survey (PatientSurveyCreatedNavigation, which holds the box's
 * scope and never reads it). Scrolling is handed on to the views around [composeView].
 */
@Composable
internal fun SurveyDetailsScreenContent(
    state: PatientSurveyState,
    composeView: ComposeView,
    fragment: PatientSurveyDetailsFragment,
    owner: SearchListViewModel,
) {
    if (state.patient == null) return
    Box(Modifier.nestedScroll(rememberNestedScrollInteropConnection(composeView))) {
        val scope = this
        SearchListScaffoldV2(viewModel = owner, contentPadding = PaddingValues()) { _, item ->
            if (item is SearchItem.PatientSurveyGenericDetailsSurveyItem) {
                patientSurveyItem(item, PatientSurveyCreatedNavigation(state, scope, fragment, item))
            }
        }
    }
}
