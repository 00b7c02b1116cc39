package app.api

import fr.syvator.app.domain.entities.Contact
import fr.syvator.app.domain.entities.contact.CreateContactRequest
import fr.syvator.app.domain.entities.contact.IgnoreContactRequest
import fr.syvator.app.domain.entities.contact.SyncContactRequest
import fr.syvator.app.domain.entities.contact.SyncContactResponse
import app.annotations.a_2
import app.annotations.b_2
import app.annotations.f_2
import app.annotations.o_2
import app.annotations.s_2

/**
 * loadContacts and deleteContacts take no arguments and both return the contact list. addContact
 * passes only a slug in the path. createContact and ignoreContact send a body and return nothing.
 */
interface ContactApi {
    // Verifier la cohérence avec le serveur
    @f_2("contact/load/")
    suspend fun loadContacts(): List<Contact>

    // Verifier la cohérence avec le serveur
    @b_2("contact/delete/")
    suspend fun deleteContacts(): List<Contact>

    // Verifier la cohérence avec le serveur
    @o_2("contact/add/{slug}/")
    suspend fun addContact(
        @s_2("slug") slug: String
    )

    // Verifier la cohérence avec le serveur
    @o_2("contact/sync/")
    suspend fun syncContacts(
        @a_2 request: SyncContactRequest
    ): SyncContactResponse

    // TODO Verifier la cohérence avec le serveur
    @o_2("contact/create/")
    suspend fun createContact(
        @a_2 request: CreateContactRequest
    )

    // TODO Verifier la cohérence avec le serveur
    @o_2("contact/ignore/")
    suspend fun ignoreContact(
        @a_2 request: IgnoreContactRequest
    )
}
