package app.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * One tab of a specific team's home and what it shows, given the scaffold's inner padding. Two
 * contents are equal when their tab and content lambda are, which is how the selected tab is found.
 */
data class SpecificTeamTabContent(
    val tab: SpecificTeamTab,
    val content: @Composable (PaddingValues) -> Unit,
)
