package fr.syvator.app.ui.prescription.main

/**
 * UI events of the prescription form; data types give value equality between events.
 */
sealed interface PrescriptionEvent {
    data object OnFormLoaded : PrescriptionEvent
    data class OnPrescriptionValidationChanged(val isValid: Boolean) : PrescriptionEvent

    data class SetPrescriptionSlug(val slug: String) : PrescriptionEvent
}
