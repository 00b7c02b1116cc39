/*
 * Maps message endpoints in two shapes: a conversation addressed by a type and slug pair, and a
 * single message addressed by id. Sending, attachments, reactions, reminders, polls, pins and
 * deletes mostly answer with the affected Message, so callers can swap in the server's copy
 * instead of patching local state themselves. Each suspend call throws on a non-successful status.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.MessagePinRequest
import fr.syvator.app.domain.entities.MessageReactRequest
import fr.syvator.app.domain.entities.MessageResponse
import fr.syvator.app.domain.entities.MessageSendVoteRequest
import fr.syvator.app.domain.entities.PutMessageReminderRequest
import fr.syvator.app.domain.entities.SendAttachmentRequest
import fr.syvator.app.domain.entities.SendMessageRequest
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.SearchMessageRequest

// =============================================
// MESSAGE INTERFACES
// =============================================
interface MessageApi {
    /**
     * Every entry of queryParams becomes a URL-encoded query pair, and an empty map sends none.
     * The Kotlin types exclude the null keys and values that Retrofit would reject.
     */
    @GET("message/{type}/{slug}/")
    suspend fun getMessages(
        @Path("type") type: String,
        @Path("slug") slug: String,
        @QueryMap queryParams: Map<String, String>
    ): MessageResponse

    @POST("message/{type}/{slug}/")
    suspend fun sendMessage(
        @Path("type") type: String,
        @Path("slug") slug: String,
        @Body body: SendMessageRequest.Message
    ): Message

    @POST("message/{type}/{slug}/attachment/ephemeral/")
    suspend fun sendEphemeralAttachment(
        @Path("type") type: String,
        @Path("slug") slug: String,
        @Body body: SendAttachmentRequest
    ): Message

    @PUT("message/react/{id}/")
    suspend fun reactToMessage(@Path("id") id: String, @Body body: MessageReactRequest): Message

    @PUT("message/reminder/{id}/")
    suspend fun setMessageReminder(@Path("id") id: String, @Body request: PutMessageReminderRequest): Message

    /** Takes back the reminder that [user] set on the message [id]; the message comes back without it. */
    @DELETE("message/reminder/{id}/{user}/")
    suspend fun deleteMessageReminder(@Path("id") id: String, @Path("user") user: String): Message

    /**
     * Scoped to one conversation by chatType and slug. searchAttachments below posts the same body
     * type without that scope.
     */
    @POST("message/search/attachment/{chatType}/{slug}/")
    suspend fun searchMessageAttachments(
        @Path("chatType") chatType: String,
        @Path("slug") slug: String,
        @Body body: SearchMessageRequest
    ): SearchListResponse<Message>

    /**
     * Uses PUT rather than DELETE and returns the Message, so the caller receives the server's
     * copy after the delete.
     */
    @PUT("message/delete/{id}/")
    suspend fun deleteMessage(@Path("id") id: String): Message

    @PUT("message/poll/vote/{id}/")
    suspend fun voteOnPoll(@Path("id") id: String, @Body body: MessageSendVoteRequest): Message

    /**
     * Puts the type segment before pin, unlike the react and reminder paths, which take only the
     * id.
     */
    @PUT("message/{type}/pin/{id}/")
    suspend fun pinMessage(
        @Path("type") type: String,
        @Path("id") id: String,
        @Body request: MessagePinRequest
    ): Message

    @POST("message/search/attachment/")
    suspend fun searchAttachments(@Body body: SearchMessageRequest): SearchListResponse<Message>
}
