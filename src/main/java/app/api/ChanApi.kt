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
import app.annotations.a_2
import app.annotations.b_2
import app.annotations.f_2
import app.annotations.o_2
import app.annotations.p_2
import app.annotations.s_2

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
    @o_2("chan/search/")
    suspend fun searchChans(
        @a_2 request: ChanSearchRequest
    ): ChanSearchResponse

    // Verifier la cohérence avec le serveur
    @o_2("chan/search/list/")
    suspend fun searchChanHomeList(
        @a_2 request: ChanHomeSearchRequest
    ): SearchListResponse<Chan>

    // Verifier la cohérence avec le serveur
    @o_2("chan/ensure/")
    suspend fun ensureChans(
        @a_2 request: EnsureChanRequest
    ): List<Chan>


    // Verifier la cohérence avec le serveur
    @o_2("chan/")
    suspend fun createChan(
        @a_2 request: FenneTixRequest
    ): Chan


    // Verifier la cohérence avec le serveur
    @f_2("chan/detail/{slug}/")
    suspend fun getChan(
        @s_2("slug") slug: String
    ): Chan


    // Verifier la cohérence avec le serveur
    @p_2("chan/detail/{slug}/")
    suspend fun updateChan(
        @s_2("slug") slug: String,
        @a_2 request: UpdateChanRequest
    ): Chan


    /**
     * Suppression d'un chan
     * */

    // Verifier la cohérence avec le serveur
    // Verifier la cohérence avec le serveur
    @b_2("chan/module/{module}/{slug}/")
    suspend fun deleteChanModule(
        @s_2("module") module: String,
        @s_2("slug") slug: String
    )

    // Verifier la cohérence avec le serveur
    @p_2("chan/detail/{slug}/archive/")
    suspend fun archiveChan(
        @s_2("slug") slug: String,
        @a_2 request: ArchiveChanRequest
    ): Chan

    // Verifier la cohérence avec le serveur
    @p_2("chan/detail/{slug}/")
    suspend fun updateChanNoPatient(
        @s_2("slug") slug: String,
        @a_2 request: UpdateChanRequestNoPatient
    ): Chan

    // TODO verifier
    // Verifier la cohérence avec le serveur
    @p_2("chan/detail/{slug}/ask-to-be-moderator/")
    suspend fun askToBeChanModerator(
        @s_2("slug") slug: String
    )

    // TODO verifier
    // Verifier la cohérence avec le serveur
    @b_2("chan/detail/{slug}/leave/")
    suspend fun leaveChan(
        @s_2("slug") slug: String
    )

    // Verifier la cohérence avec le serveur
    /**
     * Membres
     * */

    @o_2("chan/detail/{slug}/member/settings/")
    suspend fun addChanMembers(
        @s_2("slug") slug: String,
        @a_2 request: ChanAddMembersRequest.ChanAddMembersUserRequest
    )

    // Verifier la cohérence avec le serveur
    @o_2("chan/detail/{slug}/member/settings/")
    suspend fun addChanMemberEntities(
        @s_2("slug") slug: String,
        @a_2 request: ChanAddMembersRequest.ChanAddMembersEntityRequest
    )

    // Verifier la cohérence avec le serveur
    @o_2("chan/detail/{slug}/member/search/list/")
    suspend fun searchChanMembers(
        @s_2("slug") slug: String,
        @a_2 request: ChanMembersSearchRequest
    ): SearchListResponse<ChanMemberSearchItem>

    // Verifier la cohérence avec le serveur
    @o_2("chan/detail/{slug}/member/settings/search/list/")
    suspend fun searchChanMemberSettings(
        @s_2("slug") slug: String,
        @a_2 request: ChanMemberSettingsSearchRequest
    ): SearchListResponse<ChanMemberSettingsItem>

    // Verifier la cohérence avec le serveur
    @p_2("chan/detail/{chanSlug}/member/settings/detail/{slug}/")
    suspend fun updateChanMemberSettings(
        @s_2("chanSlug") chanSlug: String,
        @s_2("slug") slug: String,
        @a_2 request: ChanEditMemberRequest
    )

    // Verifier la cohérence avec le serveur
    @b_2("chan/detail/{chanSlug}/member/settings/detail/{slug}/")
    suspend fun deleteChanMemberSettings(
        @s_2("chanSlug") chanSlug: String,
        @s_2("slug") slug: String
    )

    /**
     * Demandes des chans
     * */
    // TODO a verifier
    // Verifier la cohérence avec le serveur
    @o_2("chan/detail/{chanSlug}/request/")
    suspend fun requestChan(
        @s_2("chanSlug") chanSlug: String
    ): Chan

    // TODO a verifier
    // Verifier la cohérence avec le serveur
    @o_2("chan/detail/{chanSlug}/join/")
    suspend fun joinChan(
        @s_2("chanSlug") chanSlug: String
    ): Chan


    // Verifier la cohérence avec le serveur
    @p_2("chan/detail/{chanSlug}/request/{userSlug}/accept/")
    suspend fun acceptChanRequest(
        @s_2("chanSlug") chanSlug: String,
        @s_2("userSlug") userSlug: String
    ): Chan

    // Verifier la cohérence avec le serveur
    @b_2("chan/detail/{chanSlug}/request/{userSlug}/")
    suspend fun deleteChanRequest(
        @s_2("chanSlug") chanSlug: String,
        @s_2("userSlug") userSlug: String
    ): Chan

    // Verifier la cohérence avec le serveur
    @b_2("chan/detail/{chanSlug}/request/")
    suspend fun cancelChanRequest(
        @s_2("chanSlug") chanSlug: String
    ): Chan
}
