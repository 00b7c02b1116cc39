/*
 * Posts a message search and decodes a plain list, without the SearchListResponse wrapper that
 * other searches use.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.search.SearchMessageRequest

interface MessageSearchApi {
    @POST("search/message/")
    suspend fun searchMessages(@Body request: SearchMessageRequest): List<Message>
}
