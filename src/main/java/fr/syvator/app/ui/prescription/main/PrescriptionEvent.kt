package fr.syvator.app.ui.prescription.main

/**
 * UI events of the prescription form; data types give value equality between events.
 */
sealed interface PrescriptionEvent {
    data object OnFormLoaded : PrescriptionEvent
    data class OnPrescriptionValidationChanged(val isValid: Boolean) : PrescriptionEvent

    data class SetPrescriptionSlug(val slug: String) : PrescriptionEvent

    /** Asks the web form whether the document can be signed and/or generated. */
    data class Check(val canSignOrGenerate: Boolean, val checkSign: Boolean, val checkGenerate: Boolean) : PrescriptionEvent
}
