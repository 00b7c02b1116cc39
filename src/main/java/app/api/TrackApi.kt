/*
 * Declares Retrofit calls for conversation tracking: listing tracked conversations, archiving,
 * marking as read, and changing notification settings per user, per chan or globally. The {type}
 * and {slug} path values are URL-encoded and inserted as given, so callers must pass the type
 * string the server expects. Calls declared without a return type report success only by returning
 * normally, and a non-success status throws.
 */
package app.api

import fr.syvator.app.domain.entities.TrackConversation
import fr.syvator.app.domain.entities.track.MarkAsReadResponse
import fr.syvator.app.domain.entities.track.SnoozeUpdateGlobalNotificationRequest
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest
import fr.syvator.app.domain.entities.track.TrackArchiveRequest
import fr.syvator.app.domain.entities.track.UpdateChanNotificationResponse
import fr.syvator.app.domain.entities.track.UpdateNotificationRequest
import fr.syvator.app.domain.entities.track.UpdateNotificationResponse
import fr.syvator.app.domain.entities.track.UpdateUserNotificationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface TrackApi {
    @GET("track/{type}/{slug}/")
    suspend fun getTrackConversations(
        @Path("type") type: String,
        @Path("slug") slug: String
    ): List<TrackConversation>

    /**
     * Returns Unit, so any response body is discarded. It differs from archiveChanTrack only in
     * its path.
     */
    @POST("track/archive/{slug}/")
    suspend fun archiveTrack(
        @Path("slug") slug: String,
        @Body request: TrackArchiveRequest
    )

    @POST("track/archive/chan/{slug}/")
    suspend fun archiveChanTrack(
        @Path("slug") slug: String,
        @Body request: TrackArchiveRequest
    )

    @POST("track/mark_as_read/{type}/{slug}/")
    suspend fun markTrackAsRead(
        @Path("type") type: String,
        @Path("slug") slug: String
    ): MarkAsReadResponse

    /**
     * Takes the same request type as updateChanNotification, but uses a different path and decodes
     * a different response type.
     */
    @PATCH("track/notification/user/{slug}/")
    suspend fun updateUserNotification(
        @Path("slug") slug: String,
        @Body request: UpdateNotificationRequest
    ): UpdateUserNotificationResponse

    @PATCH("track/notification/chan/{slug}/")
    suspend fun updateChanNotification(
        @Path("slug") slug: String,
        @Body request: UpdateNotificationRequest
    ): UpdateChanNotificationResponse

    /**
     * Shares its URL, verb and response type with snoozeGlobalNotification. The two calls differ
     * only in the body they send.
     */
    @PATCH("track/notification/")
    suspend fun updateTeamGlobalNotification(
        @Body request: TeamSettingsUpdateGlobalNotificationRequest
    ): UpdateNotificationResponse

    @PATCH("track/notification/")
    suspend fun snoozeGlobalNotification(
        @Body request: SnoozeUpdateGlobalNotificationRequest
    ): UpdateNotificationResponse
}
