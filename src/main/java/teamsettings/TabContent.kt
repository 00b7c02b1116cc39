package teamsettings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * A tab of the team profile (TeamSettingsHome) and its page body, drawn inside the padding that the
 * profile's scaffold gives; the tab also selects its title.
 */
data class TabContent(
    val tab: TeamSettingsTab,
    val content: @Composable (PaddingValues) -> Unit,
)
