package app.prescription.home

import fr.syvator.app.R

/**
 * Sections of the prescriptions home; PrescriptionHomeUiState.currentSection names the one shown.
 */
enum class PrescriptionHomeTab {
    DRAFT,
    HISTORY,
    ;

    /** The tab's title in the home's tab row. */
    val labelRes: Int
        get() = when (this) {
            DRAFT -> R.string.prescription_home_tab_draft
            HISTORY -> R.string.prescription_home_tab_history
        }
}
