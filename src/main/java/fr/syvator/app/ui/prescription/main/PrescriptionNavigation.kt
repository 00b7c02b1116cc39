package fr.syvator.app.ui.prescription.main

/**
 * Navigation asked by the prescription view model; PrescriptionNavigationHandler carries it out.
 */
sealed interface PrescriptionNavigation {
    /** Back to the prescription home. */
    data object Back : PrescriptionNavigation

    /** A new prescription screen for [slug] of [team]. */
    data class OpenDocument(val team: String, val slug: String) : PrescriptionNavigation

    /** The sign-or-generate dialog, with what it offers. */
    data class SignAndGenerate(val canGenerate: Boolean, val isPublicTeam: Boolean) : PrescriptionNavigation
}
