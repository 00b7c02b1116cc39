/*
 * Wraps an IUser together with the user's GlobalPreferences and Profession, so that display values
 * follow those preferences. label and initials use the firstnameFirst order, and the two
 * profession descriptions are computed once at construction from the wrapped user's gender. The
 * remaining properties are read from the wrapped user on each access instead of being stored here.
 */
package fr.syvator.app.domain.entities

import java.util.Date

data class AggregatedUser(
    private val user: IUser,
    override val globalPreferences: GlobalPreferences,
    override val profession: Profession
) :
    IUser, IAggregatedUser {

    /**
     * Computed once at construction, e.g. firstname Jean and lastname Dupont give "Jean Dupont"
     * when firstnameFirst is true and "Dupont Jean" otherwise.
     */
    override val label: String = if (globalPreferences.firstnameFirst) {
        "${user.firstname} ${user.lastname}"
    } else {
        "${user.lastname} ${user.firstname}"
    }

    override val initials: String
        get() {
            // Unlike label, initials is recomputed on every read, and this local list holds the
            // two names in display order.
            val label = if (globalPreferences.firstnameFirst) {
                listOf(user.firstname, user.lastname)
            } else {
                listOf(user.lastname, user.firstname)
            }

            // Takes the first character of each name and joins them, e.g. Jean and Dupont give
            // "JD" or "DJ"; first() throws NoSuchElementException if either name is empty.
            return label.map { "${it.first()}" }.reduce { acc, s -> acc + s }
        }

    /**
     * Passes the gender through even when it is null, unlike the sidebar value below.
     */
    override val professionDescription: String? = profession.description(user.gender)
    /**
     * Null when displayProfession is off; otherwise a missing gender is treated as Gender.MALE
     * before the profession description is requested.
     */
    override val sideBarProfessionDescription: String? = if (globalPreferences.displayProfession) {
        profession.description(user.gender ?: Gender.MALE)
    } else {
        null
    }

    /**
     * From here on, each getter reads the wrapped user's current value.
     */
    override val allEmails: List<String>
        get() = user.allEmails

    override val avatarUrl: String?
        get() = user.avatarUrl

    override val canSignPrescriptions: Boolean
        get() = user.canSignPrescriptions

    override val created: Date?
        get() = user.created

    override val displayNickname: String
        get() = user.displayNickname

    override val firstname: String
        get() = user.firstname
    override val gender: Gender?
        get() = user.gender
    override val ignoreDoubleAuth: Boolean?
        get() = user.ignoreDoubleAuth
    override val lastAccess: Date?
        get() = user.lastAccess
    override val lastname: String
        get() = user.lastname
    override val newsletter: Boolean?
        get() = user.newsletter
    override val nickname: String
        get() = user.nickname
    override val notification: Notification?
        get() = user.notification
    override val organizations: List<Organization>?
        get() = user.organizations
    override val pendingEmails: List<String>?
        get() = user.pendingEmails
    override val pendingPhones: List<String>?
        get() = user.pendingPhones
    override val preferences: UserPreferences?
        get() = user.preferences
    override val prescriptionTemplates: List<String>?
        get() = user.prescriptionTemplates
    override val professionSlug: String
        get() = user.professionSlug
    override val professionTitle: String?
        get() = user.professionTitle
    override val professionalIdentifier: TypedValue?
        get() = user.professionalIdentifier
    override val rights: List<String>?
        get() = user.rights
    override val signatureUrl: String?
        get() = user.signatureUrl
    override val slug: String
        get() = user.slug
    override val speciality: String?
        get() = user.speciality
    override val status: AccountTeamStatus
        get() = user.status
    override val tamponUrl: String?
        get() = user.tamponUrl
    override val trustedEmails: List<String>?
        get() = user.trustedEmails
    override val trustedPhones: List<String>?
        get() = user.trustedPhones
    override val isAdmin: Boolean
        get() = user.isAdmin
    override val isGuest: Boolean
        get() = user.isGuest
    override val isPartner: Boolean
        get() = user.isPartner
    override val isSecretary: Boolean?
        get() = user.isSecretary
    override val isVerified: Boolean?
        get() = user.isVerified
}
