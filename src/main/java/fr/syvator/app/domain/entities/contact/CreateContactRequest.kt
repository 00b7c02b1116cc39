/*
 * Immutable payload that nests a contact's first and last name, phone numbers and email addresses
 * inside one details value.
 */
package fr.syvator.app.domain.entities.contact

data class CreateContactRequest(
    val contactDetails: Details,
) {
    data class Details(
        val firstname: String,
        val lastname: String,
        val phones: List<String>,
        val emails: List<String>
    )
}
