/*
 * Holds one snapshot of the prescription setup form: whether it is open, the chosen doctor and
 * organization, the patient's names, and the doctors to choose from.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import fr.syvator.app.domain.entities.Organization

data class RxConfigFormState(
    val isScreenOpened: Boolean,
    val selectedDoctor: Doctor?,
    val selectedOrganization: Organization?,
    val patientFirstName: String,
    val patientLastName: String,
    val doctors: List<Doctor>,
) {
    /**
     * The slug is the key the form's view model compares with the team value to find a default
     * doctor.
     */
    data class Doctor(
        val slug: String,
        val nickname: String,
        val label: String,
        val organizations: List<Organization>,
        val templates: List<String>,
        val avatar: String?,
        val isCertified: Boolean
    )
}
