/*
 * Emits one Tab for each entry in state.tabs, marks the entry equal to state.currentTab as
 * selected, and sends SelectTab with that tab when it is clicked.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import io.github.brarotro.kotoseutils.PainterRes
import patient.survey.PatientSurveyState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person

@Composable
fun SurveyTabs(
    state: PatientSurveyState,
    onAction: (SurveyDetailsAction) -> Unit
) {
    state.tabs.forEach { tab ->
        val icon = when (tab.ordinal) {
            0 -> PainterRes(null, Icons.Outlined.Person)
            1 -> PainterRes(R.drawable.pl_icon_register)
            2 -> PainterRes(R.drawable.clinical_notes_24px)
            else -> throw NoWhenBranchMatchedException()
        }
        val painter = icon.getPainterComposable()
        // When no painter is produced, the Tab gets a null icon slot and shows only its text.
        val iconContent: (@Composable () -> Unit)? = if (painter != null) {
            { Icon(painter = painter, contentDescription = null) }
        } else {
            null
        }
        Tab(
            selected = tab == state.currentTab,
            onClick = { onAction(SurveyDetailsAction.SelectTab(tab)) },
            text = { Text(text = tab.name) },
            icon = iconContent
        )
    }
}
