/*
 * Pairs a medical share tab with the composable content the pager shows for it.
 */
package team.ums

import androidx.compose.runtime.Composable

data class MedicalShareTabContent(
    val tab: MedicalShareTab,
    val content: @Composable () -> Unit,
) {
    override fun toString(): String {
        return "TeamSettingsUserMedicalShareTabContent(tab=$tab, content=$content)"
    }
}
