package fr.syvator.app.ui.patient.survey

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import patient.survey.SurveyTab

/**
 * The created survey's tab row items: one tab a [SurveyTab] of [tabsState], in display order, the
 * current one selected; a tap sends [SurveyFormAction.SetCurrentTab] through [onAction].
 */
@Composable
fun SurveyStatusItemsContent(tabsState: SurveyTabsState, onAction: (SurveyFormAction) -> Unit) {
    tabsState.tabs.forEach { tab ->
        Tab(
            selected = tab == tabsState.selectedTab,
            onClick = { onAction(SurveyFormAction.SetCurrentTab(tab)) },
            text = { Text(text = stringResource(tab.labelRes)) }
        )
    }
}

/** A tab's label. */
private val SurveyTab.labelRes: Int
    get() = when (this) {
        SurveyTab.SurveySummary -> R.string.patient_survey_On_Survey_Completed_Summary
    }
