/*
 * Carries email addresses, phone numbers and a team value for an account search.
 */
package fr.syvator.app.domain.entities

data class AccountSearchRequest(
    val emails: List<String>,
    val phones: List<String>,
    val team: String
)
