/*
 * Search result whose nullable account carries that account's emails and phones.
 */
package fr.syvator.app.domain.entities

data class AccountSearchResponse(
    val account: Account?
) {
    data class Account(
        val emails: List<String>,
        val phones: List<String>
    )
}
