/*
 * Creates a contact through the API required for the given team slug.
 */
package app.repository

import fr.syvator.app.domain.entities.contact.CreateContactRequest

internal suspend fun ContactRepository.apiCreate(slug: String, request: CreateContactRequest) {
    requireApi(slug).createContact(
        request,
    )
}
