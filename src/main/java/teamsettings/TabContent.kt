package teamsettings

import androidx.compose.runtime.Composable

/** A tab of the team profile (TeamSettingsHome) and its page body; the tab also selects its title. */
data class TabContent(
    val tab: TeamSettingsTab,
    val content: @Composable () -> Unit,
)
