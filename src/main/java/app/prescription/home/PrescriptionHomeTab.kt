package app.prescription.home

/**
 * Sections of the prescriptions home; PrescriptionHomeUiState.currentSection names the one shown.
 */
enum class PrescriptionHomeTab {
    DRAFT,
    HISTORY,
}
