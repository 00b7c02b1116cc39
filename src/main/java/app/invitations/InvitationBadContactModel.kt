/*
 * Holds one flag per problem found in an invited contact, all false by default;
 * InvitationBadInformation shows a warning line for seven of them.
 */
package app.invitations

data class InvitationBadContactModel(
    val firstNameIsNull: Boolean = false,
    val lastNameIsNull: Boolean = false,
    val emailAndPhoneAreNull: Boolean = false,
    val multipleInformation: Boolean = false,
    val badUsername: Boolean = false,
    val badEmail: Boolean = false,
    val badPhone: Boolean = false,
    val reactivateInvitation: Boolean = false,
    val accountExists: Boolean = false,
)
