/*
 * Holds immutable bottom-bar flags for a prescription screen. seriesCount and indexInSeries
 * default to -1, below any valid index, and isDraft defaults to null.
 */
package app.ui.callbacks

data class PrescriptionBottomBarState(
    val enabled: Boolean = true,
    val hasRightDoctorOrAssistant: Boolean = false,
    val canEditSeries: Boolean = false,
    val canSign: Boolean = false,
    val canGenerate: Boolean = false,
    val canSignEnabled: Boolean = false,
    val canRenew: Boolean = false,
    val canRenewAllRelatedDocuments: Boolean = false,
    val seriesCount: Int = -1,
    val indexInSeries: Int = -1,
    val isDraft: Boolean? = null,
)
