/*
 * Holds the members screen state: member rows, pending invitations, loading and pagination flags
 * and an optional error message, all defaulting to an empty, idle screen.
 */
package fr.syvator.app.ui.chat.details

data class ChanMembersUiState(
    val members: List<Member> = emptyList(),
    val invitations: List<Invitation> = emptyList(),
    val scrollToTop: Boolean = false,
    val invitationsLoading: Boolean = false,
    val membersLoading: Boolean = false,
    val hasMembersNextPage: Boolean = false,
    val error: String? = null,
) {
    data class Invitation(
        val slug: String,
        val name: String,
        val date: String,
    )

    data class Member(
        val slug: String,
        val name: String,
        val isAdmin: Boolean,
        val isCertified: Boolean,
        val froms: List<String>,
    )
}
