package app.api

import fr.syvator.app.domain.entities.VcRecurrence
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceAddInvitationRequest
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import fr.syvator.app.domain.entities.VideoConferenceUpdateRequest
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.VcRecurrenceSearchRequest
import fr.syvator.app.domain.entities.search.request.VideoConferencingSearchRequest
import app.annotations.a_2
import app.annotations.b_2
import app.annotations.f_2
import app.annotations.o_2
import app.annotations.p_2
import app.annotations.s_2

/**
 * The conference {id} is passed as a string. deleteVideoConference returns the VideoConference.
 * deleteVcRecurrence returns nothing and binds its parameter slug to recurrenceSlug. Recurrences
 * live under recurrence/, not conference/.
 */
interface VideoConferenceApi {
    // Verifier la cohérence avec le serveur
    @f_2("conference/{id}/")
    suspend fun getVideoConference(
        @s_2("id") id: String
    ): VideoConference


    /**
     * Takes the same VideoConferenceCreationRequest as createVideoConference. Only the path tells
     * the two apart.
     */
    @o_2("conference/schedule/")
    suspend fun scheduleVideoConference(
        @a_2 request: VideoConferenceCreationRequest
    ): VideoConference

    // Verifier la cohérence avec le serveur
    @o_2("conference/")
    suspend fun createVideoConference(
        @a_2 request: VideoConferenceCreationRequest
    ): VideoConference

    // Verifier la cohérence avec le serveur
    @o_2("conference/search/")
    suspend fun searchVideoConferences(
        @a_2 request: VideoConferencingSearchRequest
    ): SearchListResponse<VideoConference>

    // Verifier la cohérence avec le serveur
    @p_2("conference/{id}/")
    suspend fun updateVideoConference(
        @s_2("id") id: String,
        @a_2 request: VideoConferenceUpdateRequest
    ): VideoConference

    // Verifier la cohérence avec le serveur
    @b_2("conference/{id}/")
    suspend fun deleteVideoConference(
        @s_2("id") id: String
    ): VideoConference

    // Verifier la cohérence avec le serveur
    @o_2("conference/{id}/invitations/")
    suspend fun addVideoConferenceInvitation(
        @s_2("id") id: String,
        @a_2 request: VideoConferenceAddInvitationRequest
    ): VideoConference

    // Verifier la cohérence avec le serveur
    @o_2("recurrence/search/")
    suspend fun searchVcRecurrences(
        @a_2 request: VcRecurrenceSearchRequest
    ): SearchListResponse<VcRecurrence>

    // Verifier la cohérence avec le serveur
    @b_2("recurrence/{recurrenceSlug}/")
    suspend fun deleteVcRecurrence(
        @s_2("recurrenceSlug") slug: String
    )
}
