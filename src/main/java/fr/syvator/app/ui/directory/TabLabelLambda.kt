/*
 * Shows the localized label for each team tab kind.
 */
package fr.syvator.app.ui.directory

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose2.SpecificTeamTab
import app.compose2.SpecificTeamTabContent
import fr.syvator.app.R

/**
 * Composable for tab label.
 */
class TabLabelLambda(private val tab: SpecificTeamTabContent) {
    @Composable
    operator fun invoke() {
        // Like the icon mapping, this when has no else, so every SpecificTeamTab value needs its
        // own string resource.
        val label = when (tab.tab) {
            SpecificTeamTab.CARE_TEAM_TAB -> R.string.medical_team_specific_care_team
            SpecificTeamTab.MEMBERS_TAB -> R.string.medical_team_specific_members_team_tab
            SpecificTeamTab.INFO_TAB -> R.string.medical_team_specific_information_about_team
        }

        // stringResource resolves the text during composition, using the current configuration's
        // locale.
        Text(
            text = stringResource(label),
        )
    }
}
