/*
 * Shows the text label for a tab, resolving a string resource chosen from its AccountTab value.
 */
package fr.syvator.app.ui.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import app.ui.account.AccountTab
import app.ui.account.AccountTabContent

@Composable
internal fun TabLabelContent(tab: AccountTabContent) {
    Text(
        text = when (tab.tab) {
            AccountTab.TEAMS -> stringResource(R.string.account_tab_teams)
            // This label comes from a team_settings string resource, not from an account_tab one.
            AccountTab.PROFESSIONAL_INFORMATION -> stringResource(R.string.team_settings_tab_professional_information)
            AccountTab.INFORMATION -> stringResource(R.string.account_tab_information)
            AccountTab.INTERFACE -> stringResource(R.string.account_tab_interface)
            AccountTab.DEVICES -> stringResource(R.string.account_tab_devices)
        }
    )
}
