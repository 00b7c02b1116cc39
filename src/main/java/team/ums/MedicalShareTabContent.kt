package team.ums

import androidx.compose.runtime.internal.ComposableLambda

internal data class MedicalShareTabContent(
    val tab: MedicalShareTab,
    val content: ComposableLambda,
) {
    /**
     * Prints the longer TeamSettingsUserMedicalShareTabContent name instead of the class name.
     */
    override fun toString(): String {
        return "TeamSettingsUserMedicalShareTabContent(tab=$tab, content=$content)"
    }
}
