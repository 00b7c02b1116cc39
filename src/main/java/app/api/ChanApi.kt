package app.api

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.chan.ArchiveChanRequest
import fr.syvator.app.domain.entities.chan.ChanAddMembersRequest
import fr.syvator.app.domain.entities.chan.ChanEditMemberRequest
import fr.syvator.app.domain.entities.chan.ChanMemberSearchItem
import fr.syvator.app.domain.entities.chan.ChanMemberSettingsItem
import fr.syvator.app.domain.entities.chan.ChanSearchRequest
import fr.syvator.app.domain.entities.chan.EnsureChanRequest
import fr.syvator.app.domain.entities.chan.FenneTixRequest
import fr.syvator.app.domain.entities.chan.UpdateChanRequest
import fr.syvator.app.domain.entities.chan.UpdateChanRequestNoPatient
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSearchRequest
import fr.syvator.app.domain.entities.search.ChanMembersSearchRequest
import fr.syvator.app.domain.entities.search.ChanSearchResponse
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.ChanHomeSearchRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * updateChan and updateChanNoPatient hit the same path with the same annotation and differ only in
 * body type. The same holds for addChanMembers and addChanMemberEntities, so pick the call by the
 * body being sent. deleteChanModule puts the module name as a path segment before the slug.
 * deleteChanRequest names a user in the path and cancelChanRequest does not; both return the Chan.
 * askToBeChanModerator and leaveChan send no body and return nothing. In the member-settings
 * routes, {chanSlug} is the chan and {slug} is the member entry, whereas elsewhere {slug} is the
 * chan itself. searchChanMembers and searchChanMemberSettings share a prefix but return different
 * item types, ChanMemberSearchItem and ChanMemberSettingsItem.
 */
interface ChanApi {
    // Verifier la cohérence avec le serveur
    @POST("chan/search/")
    suspend fun searchChans(
        @Body request: ChanSearchRequest
    ): ChanSearchResponse

    // Verifier la cohérence avec le serveur
    @POST("chan/search/list/")
    suspend fun searchChanHomeList(
        @Body request: ChanHomeSearchRequest
    ): SearchListResponse<Chan>

    // Verifier la cohérence avec le serveur
    @POST("chan/ensure/")
    suspend fun ensureChans(
        @Body request: EnsureChanRequest
    ): List<Chan>


    // Verifier la cohérence avec le serveur
    @POST("chan/")
    suspend fun createChan(
        @Body request: FenneTixRequest
    ): Chan


    // Verifier la cohérence avec le serveur
    @GET("chan/detail/{slug}/")
    suspend fun getChan(
        @Path("slug") slug: String
    ): Chan


    // Verifier la cohérence avec le serveur
    @PUT("chan/detail/{slug}/")
    suspend fun updateChan(
        @Path("slug") slug: String,
        @Body request: UpdateChanRequest
    ): Chan


    /**
     * Suppression d'un chan
     * */

    // Verifier la cohérence avec le serveur
    // Verifier la cohérence avec le serveur
    @DELETE("chan/module/{module}/{slug}/")
    suspend fun deleteChanModule(
        @Path("module") module: String,
        @Path("slug") slug: String
    )

    // Verifier la cohérence avec le serveur
    @PUT("chan/detail/{slug}/archive/")
    suspend fun archiveChan(
        @Path("slug") slug: String,
        @Body request: ArchiveChanRequest
    ): Chan

    // Verifier la cohérence avec le serveur
    @PUT("chan/detail/{slug}/")
    suspend fun updateChanNoPatient(
        @Path("slug") slug: String,
        @Body request: UpdateChanRequestNoPatient
    ): Chan

    // TODO verifier
    // Verifier la cohérence avec le serveur
    @PUT("chan/detail/{slug}/ask-to-be-moderator/")
    suspend fun askToBeChanModerator(
        @Path("slug") slug: String
    )

    // TODO verifier
    // Verifier la cohérence avec le serveur
    @DELETE("chan/detail/{slug}/leave/")
    suspend fun leaveChan(
        @Path("slug") slug: String
    )

    // Verifier la cohérence avec le serveur
    /**
     * Membres
     * */

    @POST("chan/detail/{slug}/member/settings/")
    suspend fun addChanMembers(
        @Path("slug") slug: String,
        @Body request: ChanAddMembersRequest.ChanAddMembersUserRequest
    )

    // Verifier la cohérence avec le serveur
    @POST("chan/detail/{slug}/member/settings/")
    suspend fun addChanMemberEntities(
        @Path("slug") slug: String,
        @Body request: ChanAddMembersRequest.ChanAddMembersEntityRequest
    )

    // Verifier la cohérence avec le serveur
    @POST("chan/detail/{slug}/member/search/list/")
    suspend fun searchChanMembers(
        @Path("slug") slug: String,
        @Body request: ChanMembersSearchRequest
    ): SearchListResponse<ChanMemberSearchItem>

    // Verifier la cohérence avec le serveur
    @POST("chan/detail/{slug}/member/settings/search/list/")
    suspend fun searchChanMemberSettings(
        @Path("slug") slug: String,
        @Body request: ChanMemberSettingsSearchRequest
    ): SearchListResponse<ChanMemberSettingsItem>

    // Verifier la cohérence avec le serveur
    @PUT("chan/detail/{chanSlug}/member/settings/detail/{slug}/")
    suspend fun updateChanMemberSettings(
        @Path("chanSlug") chanSlug: String,
        @Path("slug") slug: String,
        @Body request: ChanEditMemberRequest
    )

    // Verifier la cohérence avec le serveur
    @DELETE("chan/detail/{chanSlug}/member/settings/detail/{slug}/")
    suspend fun deleteChanMemberSettings(
        @Path("chanSlug") chanSlug: String,
        @Path("slug") slug: String
    )

    /**
     * Demandes des chans
     * */
    // TODO a verifier
    // Verifier la cohérence avec le serveur
    @POST("chan/detail/{chanSlug}/request/")
    suspend fun requestChan(
        @Path("chanSlug") chanSlug: String
    ): Chan

    // TODO a verifier
    // Verifier la cohérence avec le serveur
    @POST("chan/detail/{chanSlug}/join/")
    suspend fun joinChan(
        @Path("chanSlug") chanSlug: String
    ): Chan


    // Verifier la cohérence avec le serveur
    @PUT("chan/detail/{chanSlug}/request/{userSlug}/accept/")
    suspend fun acceptChanRequest(
        @Path("chanSlug") chanSlug: String,
        @Path("userSlug") userSlug: String
    ): Chan

    // Verifier la cohérence avec le serveur
    @DELETE("chan/detail/{chanSlug}/request/{userSlug}/")
    suspend fun deleteChanRequest(
        @Path("chanSlug") chanSlug: String,
        @Path("userSlug") userSlug: String
    ): Chan

    // Verifier la cohérence avec le serveur
    @DELETE("chan/detail/{chanSlug}/request/")
    suspend fun cancelChanRequest(
        @Path("chanSlug") chanSlug: String
    ): Chan
}
