package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.ui.search.ListItem as SearchItem
import app.ui.search.SearchListViewModel
import designsystem.SearchListScaffoldV2
import patient.survey.PatientSurveyState

/**
 * The surveys tab of a survey patient's details: once the patient is loaded, the patient's surveys
 * found by [owner], one row each (template, creation date, who completed it). Scrolling is handed
 * on to the views around [composeView].
 */
@Composable
internal fun SurveyDetailsScreenContent(
    state: PatientSurveyState,
    composeView: ComposeView,
    owner: SearchListViewModel,
) {
    if (state.patient == null) return
    Box(Modifier.nestedScroll(rememberNestedScrollInteropConnection(composeView))) {
        SearchListScaffoldV2(viewModel = owner, contentPadding = PaddingValues()) { _, item ->
            if (item is SearchItem.PatientSurveyGenericDetailsSurveyItem) {
                ListItem(
                    headlineContent = { Text(item.title.orEmpty()) },
                    supportingContent = { Text(listOfNotNull(item.createdDate, item.completedBy).joinToString(" · ")) },
                )
            }
        }
    }
}
