package app.api

import fr.syvator.app.domain.entities.VcRecurrence
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceAddInvitationRequest
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import fr.syvator.app.domain.entities.VideoConferenceUpdateRequest
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.VcRecurrenceSearchRequest
import fr.syvator.app.domain.entities.search.request.VideoConferencingSearchRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The conference {id} is passed as a string. deleteVideoConference returns the VideoConference.
 * deleteVcRecurrence returns nothing and binds its parameter slug to recurrenceSlug. Recurrences
 * live under recurrence/, not conference/.
 */
interface VideoConferenceApi {
    // Verifier la cohérence avec le serveur
    @GET("conference/{id}/")
    suspend fun getVideoConference(
        @Path("id") id: String
    ): VideoConference


    /**
     * Takes the same VideoConferenceCreationRequest as createVideoConference. Only the path tells
     * the two apart.
     */
    @POST("conference/schedule/")
    suspend fun scheduleVideoConference(
        @Body request: VideoConferenceCreationRequest
    ): VideoConference

    // Verifier la cohérence avec le serveur
    @POST("conference/")
    suspend fun createVideoConference(
        @Body request: VideoConferenceCreationRequest
    ): VideoConference

    // Verifier la cohérence avec le serveur
    @POST("conference/search/")
    suspend fun searchVideoConferences(
        @Body request: VideoConferencingSearchRequest
    ): SearchListResponse<VideoConference>

    // Verifier la cohérence avec le serveur
    @PUT("conference/{id}/")
    suspend fun updateVideoConference(
        @Path("id") id: String,
        @Body request: VideoConferenceUpdateRequest
    ): VideoConference

    // Verifier la cohérence avec le serveur
    @DELETE("conference/{id}/")
    suspend fun deleteVideoConference(
        @Path("id") id: String
    ): VideoConference

    // Verifier la cohérence avec le serveur
    @POST("conference/{id}/invitations/")
    suspend fun addVideoConferenceInvitation(
        @Path("id") id: String,
        @Body request: VideoConferenceAddInvitationRequest
    ): VideoConference

    // Verifier la cohérence avec le serveur
    @POST("recurrence/search/")
    suspend fun searchVcRecurrences(
        @Body request: VcRecurrenceSearchRequest
    ): SearchListResponse<VcRecurrence>

    // Verifier la cohérence avec le serveur
    @DELETE("recurrence/{recurrenceSlug}/")
    suspend fun deleteVcRecurrence(
        @Path("recurrenceSlug") slug: String
    )
}
