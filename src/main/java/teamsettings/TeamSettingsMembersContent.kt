package teamsettings

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import filter.ConstantFilter
import fr.syvator.app.R
import fr.syvator.app.ui.team.TeamSettingsViewModel

/**
 * The team profile's body (TeamUserShareContent): a scaffold whose top bar is a row with one tab a
 * shown tab of [items], [state] selected (a tab is picked through the profile's
 * TeamSettingsViewModel, the one its fragment holds), and the body of [state] inside the scaffold's
 * padding. [onAdd] (the add-member flow) is not drawn here: the medical-share tab's list
 * (umsContent) has its button.
 */
@Composable
fun TeamSettingsMembersContent(
    state: TeamSettingsState,
    items: ConstantFilter<TeamSettingsState>,
    onAdd: () -> Unit,
) {
    val viewModel = viewModel<TeamSettingsViewModel>()
    Scaffold(
        topBar = {
            TabRow(selectedTabIndex = items.indexOf(state).coerceAtLeast(0)) {
                items.forEachIndexed { index, item ->
                    Tab(
                        selected = item == state,
                        onClick = { viewModel.selectTab(index) },
                        text = { Text(stringResource(item.tab.titleRes())) },
                    )
                }
            }
        },
    ) { padding ->
        state.content(padding)
    }
}

private fun TeamSettingsTab.titleRes(): Int = when (this) {
    TeamSettingsTab.CERTIFICATION -> R.string.team_settings_tab_certification
    TeamSettingsTab.NOTIFICATIONS -> R.string.team_settings_tab_notifications
    TeamSettingsTab.USER_MEDICAL_SHARE -> R.string.team_settings_tab_medical_share
    TeamSettingsTab.INFORMATION -> R.string.team_settings_tab_information
}
