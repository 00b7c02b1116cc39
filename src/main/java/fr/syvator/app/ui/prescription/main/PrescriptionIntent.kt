/*
 * Closed set of actions the prescription screen can request, so a `when` over it can cover every
 * case. Actions that carry input are data classes, and steps that need no data are singleton data
 * objects.
 */
package fr.syvator.app.ui.prescription.main

import fr.syvator.app.domain.entities.Organization

/**
 * Represents the view expactations of a view
 */
sealed interface PrescriptionIntent {
    data class OnDocumentChange(
        val slug: String
    ): PrescriptionIntent

    data class SignOrGeneratePrescription(
        val generate: Boolean,
        val skipDialog: Boolean
    ): PrescriptionIntent

    data class AssignPrescriptionToSelf(
        val organization: Organization?
    ): PrescriptionIntent

    data class OnWebViewMessage(
        val msg: PrescriptionEvent
    ): PrescriptionIntent

    data class OnRenew(
        val renewSeries: Boolean
    ): PrescriptionIntent

    data object NavigateToDoctor: PrescriptionIntent

    data object GoToNext: PrescriptionIntent

    data object GoToPrevious: PrescriptionIntent

}
