/*
 * Connects the survey details screen to its scaffold: renderSurveyDetails draws the archive dialog
 * and pager from state and onAction, and SurveyDetailsScreenContent, built from the same state,
 * fills the content slot it exposes.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.ui.search.SearchListViewModel
import patient.survey.PatientSurveyState

@Composable
fun SurveyDetailsContent(
    state: PatientSurveyState,
    onAction: (SurveyDetailsAction) -> Unit,
    composeView: ComposeView,
    fragment: PatientSurveyDetailsFragment,
    owner: SearchListViewModel,
) {
    renderSurveyDetails(
        state = state,
        onAction = onAction,
        content = {
            SurveyDetailsScreenContent(
                state = state,
                composeView = composeView,
                fragment = fragment,
                owner = owner,
            )
        },
    )
}
