package app.api

import fr.syvator.app.domain.entities.Contact
import fr.syvator.app.domain.entities.contact.CreateContactRequest
import fr.syvator.app.domain.entities.contact.IgnoreContactRequest
import fr.syvator.app.domain.entities.contact.SyncContactRequest
import fr.syvator.app.domain.entities.contact.SyncContactResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * loadContacts and deleteContacts take no arguments and both return the contact list. addContact
 * passes only a slug in the path. createContact and ignoreContact send a body and return nothing.
 */
interface ContactApi {
    // Verifier la cohérence avec le serveur
    @GET("contact/load/")
    suspend fun loadContacts(): List<Contact>

    // Verifier la cohérence avec le serveur
    @DELETE("contact/delete/")
    suspend fun deleteContacts(): List<Contact>

    // Verifier la cohérence avec le serveur
    @POST("contact/add/{slug}/")
    suspend fun addContact(
        @Path("slug") slug: String
    )

    // Verifier la cohérence avec le serveur
    @POST("contact/sync/")
    suspend fun syncContacts(
        @Body request: SyncContactRequest
    ): SyncContactResponse

    // TODO Verifier la cohérence avec le serveur
    @POST("contact/create/")
    suspend fun createContact(
        @Body request: CreateContactRequest
    )

    // TODO Verifier la cohérence avec le serveur
    @POST("contact/ignore/")
    suspend fun ignoreContact(
        @Body request: IgnoreContactRequest
    )
}
