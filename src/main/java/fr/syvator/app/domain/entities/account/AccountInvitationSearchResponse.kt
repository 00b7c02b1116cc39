/*
 * Search result that may carry no account; within an account, emails, phones and userSlug may also
 * be null.
 */
package fr.syvator.app.domain.entities.account

data class AccountInvitationSearchResponse(
    val account: Account?
) {
    data class Account(
        val slug: String,
        val lastname: String,
        val firstname: String,
        val status: String,
        val emails: List<String>?,
        val phones: List<String>?,
        val userSlug: String?,
    )
}
