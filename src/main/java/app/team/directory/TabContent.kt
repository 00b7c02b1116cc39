/*
 * Pairs one professional-information tab with the composable that renders its page.
 */
package app.team.directory

import androidx.compose.runtime.Composable

data class TeamSettingsProfessionalInformationTabContent(
    val tab: ProfessionalInfoTab,
    val content: @Composable () -> Unit,
)
