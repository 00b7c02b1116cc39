package app.api

import fr.syvator.app.domain.entities.AcceptAccountInvitationRequest
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.AccountInvitation
import fr.syvator.app.domain.entities.AccountSearchRequest
import fr.syvator.app.domain.entities.AccountSearchResponse
import fr.syvator.app.domain.entities.AccountUserDetailRequest
import fr.syvator.app.domain.entities.AuthRequestBody
import fr.syvator.app.domain.entities.AuthResponse
import fr.syvator.app.domain.entities.AuthSyncRequestBody
import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.domain.entities.Certification
import fr.syvator.app.domain.entities.ConnectRequestBody
import fr.syvator.app.domain.entities.ConnectResponse
import fr.syvator.app.domain.entities.DoubleAuthMethodRequest
import fr.syvator.app.domain.entities.DoubleAuthMethodResponse
import fr.syvator.app.domain.entities.DoubleAuthRequestBody
import fr.syvator.app.domain.entities.JoinPublicTeamRequest
import fr.syvator.app.domain.entities.PinCodeRequest
import fr.syvator.app.domain.entities.RecoverPasswordAskRequest
import fr.syvator.app.domain.entities.RecoverPasswordAskResponse
import fr.syvator.app.domain.entities.RecoverPasswordUpdateRequest
import fr.syvator.app.domain.entities.SessionDetailResponse
import fr.syvator.app.domain.entities.SessionFcmRequestBody
import fr.syvator.app.domain.entities.SessionRevokeRequest
import fr.syvator.app.domain.entities.SsoActionRequest
import fr.syvator.app.domain.entities.SsoActionResponse
import fr.syvator.app.domain.entities.TeamDetails
import fr.syvator.app.domain.entities.TogglePreferenceRequest
import fr.syvator.app.domain.entities.account.AccountInvitationCheckRequest
import fr.syvator.app.domain.entities.account.AccountInvitationCheckResponse
import fr.syvator.app.domain.entities.account.AccountInvitationCreateRequest
import fr.syvator.app.domain.entities.account.AccountInvitationCreateResponse
import fr.syvator.app.domain.entities.account.AccountInvitationReactivateRequest
import fr.syvator.app.domain.entities.account.AccountInvitationSearchRequest
import fr.syvator.app.domain.entities.account.AccountInvitationSearchResponse
import fr.syvator.app.domain.entities.account.CertificationRequest
import fr.syvator.app.domain.entities.account.CreateAccountRequest
import fr.syvator.app.domain.entities.account.EmailRequest
import fr.syvator.app.domain.entities.account.EnsureFCMResponse
import fr.syvator.app.domain.entities.account.PasswordRequest
import fr.syvator.app.domain.entities.account.PhoneRequest
import fr.syvator.app.domain.entities.account.RemovePhoneRequest
import fr.syvator.app.domain.entities.account.SsoRemoveRequest
import fr.syvator.app.domain.entities.account.TokenRequest
import fr.syvator.app.domain.entities.search.InvitationSearchListRequest
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive
import app.ui.nav.LocationPayload
import app.annotations.a_2
import app.annotations.b_2
import app.annotations.f_2
import app.annotations.o_2
import app.annotations.p_2
import app.annotations.s_2

/**
 * Every path is relative and ends with a slash. Keep that form when adding calls. Each brace
 * placeholder in a path has exactly one parameter tagged with the same name. The tag must match
 * the placeholder, not the Kotlin parameter name: setAccountLocation names its parameter slug but
 * tags it accountSlug. Calls under account/detail/ take the account slug first. Most return the
 * nested BalancerWsMessageToReceive.UpdateAccount.AccountUpdate rather than Account. The token
 * senders, setAccountPinCode, toggleAccountPreference and joinPublicTeam return nothing. Body
 * types are shared across calls: both phone-token and add-phone send PhoneRequest, while
 * removeAccountPhone sends RemovePhoneRequest. All three email calls send EmailRequest.
 * activateAccountInvitation reuses CreateAccountRequest from createAccount. Changing one of these
 * types therefore changes every call that sends it. reviveAccountInvitation sends no body, whereas
 * reactivateAccountInvitation sends one.
 */
interface AccountApi {
    // Č nettoyer
    @p_2("account/detail/{accountSlug}/password/")
    suspend fun updateAccountPassword(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: PasswordRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @p_2("account/detail/{accountSlug}/set-pin-code/")
    suspend fun setAccountPinCode(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: PinCodeRequest
    )

    // Verifier la cohérence avec le serveur
    @p_2("account/detail/{accountSlug}/set-location/")
    suspend fun setAccountLocation(
        @s_2("accountSlug") slug: String,
        @a_2 request: LocationPayload
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @p_2("account/detail/{accountSlug}/toggle-preference/")
    suspend fun toggleAccountPreference(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: TogglePreferenceRequest
    )

    // Verifier la cohérence avec le serveur
    @p_2("account/detail/{accountSlug}/send-phone-token/")
    suspend fun sendAccountPhoneToken(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: PhoneRequest
    )

    // Verifier la cohérence avec le serveur
    @p_2("account/detail/{accountSlug}/check-phone-token/")
    suspend fun checkAccountPhoneToken(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: TokenRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @p_2("account/detail/{accountSlug}/add-phone/")
    suspend fun addAccountPhone(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: PhoneRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @p_2("account/detail/{accountSlug}/add-email/")
    suspend fun addAccountEmail(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: EmailRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @p_2("account/detail/{accountSlug}/remove-phone/")
    suspend fun removeAccountPhone(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: RemovePhoneRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    /**
     * Unlike the neighbouring account/detail calls, this returns the whole Account rather than an
     * AccountUpdate.
     */
    @p_2("account/detail/{accountSlug}/remove-sso/")
    suspend fun removeAccountSso(
        @s_2("accountSlug") accountSlug: String,
        @a_2 body: SsoRemoveRequest
    ): Account

    /**
     * Sends a JoinPublicTeamRequest and returns nothing. Any change in team membership must be
     * read through a later call.
     */
    @p_2("account/detail/{accountSlug}/join-public-team/")
    suspend fun joinPublicTeam(
        @s_2("accountSlug") accountSlug: String,
        @a_2 body: JoinPublicTeamRequest
    )

    // Verifier la cohérence avec le serveur
    @p_2("account/detail/{accountSlug}/send-email-token/")
    suspend fun sendAccountEmailToken(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: EmailRequest
    )

    // Verifier la cohérence avec le serveur
    @p_2("account/detail/{accountSlug}/check-email-token/")
    suspend fun checkAccountEmailToken(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: TokenRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @p_2("account/detail/{accountSlug}/remove-email/")
    suspend fun removeAccountEmail(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: EmailRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate


    // Revoquer une session
    @o_2("session/detail/{accountSlug}/revoke/")
    suspend fun revokeSession(
        @s_2("accountSlug") accountSlug: String,
        @a_2 request: SessionRevokeRequest
    )

    /**
     * Sends no body and is keyed by the account slug. It shares the session/detail/{accountSlug}/
     * prefix with revokeSession.
     */
    @f_2("session/detail/{accountSlug}/")
    suspend fun getSessionDetail(
        @s_2("accountSlug") accountSlug: String
    ): SessionDetailResponse


    // Delete la session authetifié courante définitivement
    @b_2("session/auth/detail/{accountSlug}/")
    suspend fun deleteAuthSession(
        @s_2("accountSlug") accountSlug: String
    )

    /**
     * lock and unlock both send a PinCodeRequest, the same body type setAccountPinCode uses, so
     * changing that type affects all three calls. Their placeholder is named slug, not
     * accountSlug.
     */
    @p_2("session/auth/detail/{slug}/lock/")
    suspend fun lockSession(
        @s_2("slug") slug: String,
        @a_2 body: PinCodeRequest
    )

    /**
     * Same path shape, body type and annotation as lockSession, with only the last segment
     * different. The compiler cannot catch a mix-up between the two.
     */
    @p_2("session/auth/detail/{slug}/unlock/")
    suspend fun unlockSession(
        @s_2("slug") slug: String,
        @a_2 body: PinCodeRequest
    )

    // Verifier la cohérence avec le serveur
    @o_2("session/auth/")
    suspend fun authenticate(
        @a_2 authRequestBody: AuthRequestBody
    ): AuthResponse

    // Verifier la cohérence avec le serveur
    @o_2("session/auth/sync/")
    suspend fun syncAuth(
        @a_2 authSyncRequestBody: AuthSyncRequestBody
    ): AuthSyncResponse


    // Verifier la cohérence avec le serveur
    @o_2("session/connect/")
    suspend fun connectSession(
        @a_2 connectBody: ConnectRequestBody
    ): ConnectResponse

    /**
     * The identifier goes into the path and the action details go in the body. The response type
     * is SsoActionResponse, separate from AuthResponse.
     */
    @o_2("session/auth/sso/action/{identifier}/")
    suspend fun performSsoAction(
        @s_2("identifier") identifier: String,
        @a_2 ssoActionRequest: SsoActionRequest
    ): SsoActionResponse

    /**
     * Returns Unit, so no response body is mapped. Any outcome of the check has to come from
     * whether the call completes or from a later call.
     */
    @o_2("session/auth/double-auth/")
    suspend fun verifyDoubleAuth(
        @a_2 doubleAuthRequestBody: DoubleAuthRequestBody
    )

    // Verifier la cohérence avec le serveur
    @o_2("session/auth/recover-password/ask/")
    suspend fun askRecoverPassword(
        @a_2 recoverPasswordAskRequest: RecoverPasswordAskRequest
    ): RecoverPasswordAskResponse

    // Verifier la cohérence avec le serveur
    @o_2("session/auth/recover-password/update/")
    suspend fun updateRecoverPassword(
        @a_2 recoverPasswordUpdateRequest: RecoverPasswordUpdateRequest
    )

    /**
     * Despite the get prefix, it sends a DoubleAuthMethodRequest body. It uses the same annotation
     * as the other session/auth/ calls, not the one on getSessionDetail. Keep it that way if it is
     * renamed or moved.
     */
    @o_2("session/auth/double-auth-method/")
    suspend fun getDoubleAuthMethod(
        @a_2 doubleAuthMethodRequest: DoubleAuthMethodRequest
    ): DoubleAuthMethodResponse

    // Verifier la cohérence avec le serveur
    @o_2("session/ensure-fcm-key/")
    suspend fun ensureSessionFcmKey(
        @a_2 ensureFcmTokenRequestBody: SessionFcmRequestBody
    ): EnsureFCMResponse

    // Verifier la cohérence avec le serveur
    @f_2("teams/public/")
    suspend fun getPublicTeams(): List<TeamDetails>

    // Verifier la cohérence avec le serveur
    @f_2("teams/detail/{team}/")
    suspend fun getTeamDetails(
        @s_2("team") team: String
    ): TeamDetails

    // à verifier pour success / error fuxion
    @o_2("account/search/")
    suspend fun searchAccounts(
        @a_2 accountSearchRequest: AccountSearchRequest
    ): AccountSearchResponse

    // Verifier la cohérence avec le serveur
    @o_2("account/invitation/check/")
    suspend fun checkAccountInvitation(
        @a_2 request: AccountInvitationCheckRequest
    ): AccountInvitationCheckResponse

    // Verifier la cohérence avec le serveur
    @o_2("account/team/{team}/")
    suspend fun createAccount(
        @s_2("team") team: String,
        @a_2 request: CreateAccountRequest
    ): Account

    // Verifier la cohérence avec le serveur
    @p_2("account/invitation/team/{team}/detail/{userSlug}/active/")
    suspend fun activateAccountInvitation(
        @s_2("team") team: String,
        @s_2("userSlug") userSlug: String,
        @a_2 body: CreateAccountRequest
    ): Account

    // Verifier la cohérence avec le serveur
    @p_2("account/team/{teamSlug}/detail/{userSlug}/")
    suspend fun updateTeamAccountUser(
        @s_2("teamSlug") teamSlug: String,
        @s_2("userSlug") userSlug: String,
        @a_2 body: AccountUserDetailRequest
    )

    // Verifier la cohérence avec le serveur
    @o_2("account/invitation/team/{team}/search/")
    suspend fun searchAccountInvitations(
        @s_2("team") team: String,
        @a_2 request: AccountInvitationSearchRequest
    ): AccountInvitationSearchResponse

    // Verifier la cohérence avec le serveur
    @o_2("account/invitation/team/{team}/list/")
    suspend fun searchInvitationList(
        @s_2("team") team: String,
        @a_2 request: InvitationSearchListRequest
    ): SearchListResponse<AccountInvitation>

    // Verifier la cohérence avec le serveur
    @o_2("account/invitation/team/{team}/")
    suspend fun createAccountInvitation(
        @s_2("team") team: String,
        @a_2 request: AccountInvitationCreateRequest
    ): AccountInvitationCreateResponse

    // Verifier la cohérence avec le serveur
    @f_2("account/invitation/team/{team}/code/{code}/")
    suspend fun getAccountInvitationByCode(
        @s_2("team") team: String,
        @s_2("code") code: String
    ): AccountInvitation

    // Verifier la cohérence avec le serveur
    @p_2("account/invitation/team/{team}/detail/{userSlug}/revive/")
    suspend fun reviveAccountInvitation(
        @s_2("team") team: String,
        @s_2("userSlug") userSlug: String
    )

    // Verifier la cohérence avec le serveur
    @b_2("account/invitation/team/{team}/detail/{userSlug}/")
    suspend fun deleteAccountInvitation(
        @s_2("team") team: String,
        @s_2("userSlug") userSlug: String
    )

    // Verifier la cohérence avec le serveur
    @p_2("account/invitation/team/{team}/detail/{userSlug}/reactivate/")
    suspend fun reactivateAccountInvitation(
        @s_2("team") team: String,
        @s_2("userSlug") userSlug: String,
        @a_2 body: AccountInvitationReactivateRequest
    )

    // Verifier la cohérence avec le serveur
    @p_2("account/invitation/team/{team}/detail/{userSlug}/accept/")
    suspend fun acceptAccountInvitation(
        @s_2("team") team: String,
        @s_2("userSlug") userSlug: String,
        @a_2 body: AcceptAccountInvitationRequest
    )

    /**
     * The path sits outside the account/ and session/ trees. It takes the team slug rather than an
     * account slug.
     */
    @o_2("certification/{team}/")
    suspend fun createCertification(
        @s_2("team") team: String,
        @a_2 request: CertificationRequest
    ): Certification

}
