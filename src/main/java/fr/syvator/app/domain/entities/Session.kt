/*
 * Bundles one session's data into nested immutable data classes: users, chans, unread counts,
 * notification scopes, config, optional prescription settings, contacts and medical sharing. As
 * data classes they get structural equality and copy, so a change yields a new instance instead of
 * mutating a shared one.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.domain.entities.form.Template
import fr.syvator.app.domain.entities.prescription.PrescriptionTag

data class Session(
    val my: String,
    val invitationProfiles: List<InvitationProfile>?,
    val users: List<User>,
    val chans: List<Chan>,
    val unreads: Unreads,
    val notification: SessionNotification,
    val config: Config,
    val prescription: SessionPrescription?,
    val contacts: List<Contact>?,
    val userMedicalShare: UserMedicalShare
) {
    data class InvitationProfile(
        val slug: String,
        val label: String,
        val description: String,
        val rights: List<String>
    )

    /**
     * The general setting may be null, but both maps are always present and may be empty.
     */
    data class SessionNotification(
        val general: Notification?,
        val users: Map<String, NotificationScope>,
        val chans: Map<String, NotificationScope>
    )

    data class SessionPrescription(
        val templates: List<Template>,
        val tags: List<PrescriptionTag>,
        val doctors: List<Doctor>?,
        val signaturePatient: Boolean?,
        val prescriptionGroups: List<Group>?
    ) {
        data class Doctor(
            val slug: String,
            val rights: List<String>?,
            val templates: List<String>
        )

        /**
         * Group members are plain string lists, not Doctor objects; its signaturePatient is a
         * list, while the session-wide flag is a nullable Boolean.
         */
        data class Group(
            val name: String,
            val assistants: List<String>?,
            val signaturePatient: List<String>?,
            val doctors: List<String>?
        )
    }
}
