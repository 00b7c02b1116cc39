package app.prescription.home

sealed class PrescriptionHomeNavigation {
    /**
     * The team string is passed along to the professional information destination.
     */
    data class NavigateToProfessionalInformation(val team: String) : PrescriptionHomeNavigation()

    /** Opens the prescription screen with no document: a new prescription in [team]. */
    data class NavigateToNewPrescription(val team: String) : PrescriptionHomeNavigation()
}
