/*
 * Marks a batch of contacts as ignored or not ignored through the team's API in one request.
 */
package app.repository

import fr.syvator.app.domain.entities.contact.IgnoreContactRequest

suspend fun apiIgnoreContacts(
    repository: ContactRepository,
    teamSlug: String,
    contactIds: List<String>,
    ignore: Boolean
) {
    repository.requireApi(teamSlug).ignoreContact(
        IgnoreContactRequest(
            contactSlugs = contactIds,
            ignore = ignore
        )
    )
}
