/*
 * Declares the account, session, team, invitation and certification HTTP endpoints as Retrofit
 * suspend functions that share one base URL and hold no state. Retrofit builds the implementation
 * at runtime. Each call substitutes its @Path arguments into the relative URL, serializes any
 * @Body object with the configured converter, and suspends until the reply is parsed into the
 * declared return type. A non-2xx status is thrown from the call as an HttpException rather than
 * returned. Several account-detail PUTs return the AccountUpdate type from the websocket message
 * package, so these REST replies share a type with websocket messages.
 */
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Every route is relative, with no leading slash, so it is resolved against the Retrofit base URL,
 * which Retrofit requires to end in '/'. Every route also ends in '/'. Dropping that trailing
 * slash changes the URL requested, for example account/search instead of account/search/. Because
 * all members are suspend functions, they can only be called from a coroutine or another suspend
 * function.
 */
interface AccountApi {
    // Č nettoyer
    @PUT("account/detail/{accountSlug}/password/")
    suspend fun updateAccountPassword(
        @Path("accountSlug") accountSlug: String,
        @Body request: PasswordRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @PUT("account/detail/{accountSlug}/set-pin-code/")
    suspend fun setAccountPinCode(
        @Path("accountSlug") accountSlug: String,
        @Body request: PinCodeRequest
    )

    // Verifier la cohérence avec le serveur
    @PUT("account/detail/{accountSlug}/set-location/")
    suspend fun setAccountLocation(
        @Path("accountSlug") slug: String,
        @Body request: LocationPayload
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @PUT("account/detail/{accountSlug}/toggle-preference/")
    suspend fun toggleAccountPreference(
        @Path("accountSlug") accountSlug: String,
        @Body request: TogglePreferenceRequest
    )

    // Verifier la cohérence avec le serveur
    @PUT("account/detail/{accountSlug}/send-phone-token/")
    suspend fun sendAccountPhoneToken(
        @Path("accountSlug") accountSlug: String,
        @Body request: PhoneRequest
    )

    // Verifier la cohérence avec le serveur
    @PUT("account/detail/{accountSlug}/check-phone-token/")
    suspend fun checkAccountPhoneToken(
        @Path("accountSlug") accountSlug: String,
        @Body request: TokenRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @PUT("account/detail/{accountSlug}/add-phone/")
    suspend fun addAccountPhone(
        @Path("accountSlug") accountSlug: String,
        @Body request: PhoneRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @PUT("account/detail/{accountSlug}/add-email/")
    suspend fun addAccountEmail(
        @Path("accountSlug") accountSlug: String,
        @Body request: EmailRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @PUT("account/detail/{accountSlug}/remove-phone/")
    suspend fun removeAccountPhone(
        @Path("accountSlug") accountSlug: String,
        @Body request: RemovePhoneRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    /**
     * Unlike the neighbouring account-detail PUTs, which return an AccountUpdate message, this one
     * deserializes a full Account. Callers therefore get the whole account back. The path only
     * names the account; the SSO link to drop is described by the SsoRemoveRequest body.
     */
    @PUT("account/detail/{accountSlug}/remove-sso/")
    suspend fun removeAccountSso(
        @Path("accountSlug") accountSlug: String,
        @Body body: SsoRemoveRequest
    ): Account

    /**
     * With no declared return type the function returns Unit, so Retrofit does not read the reply
     * body. Success is known only from the call finishing without an exception. The path carries
     * the account, while the team to join travels in JoinPublicTeamRequest; getPublicTeams fetches
     * public teams as TeamDetails.
     */
    @PUT("account/detail/{accountSlug}/join-public-team/")
    suspend fun joinPublicTeam(
        @Path("accountSlug") accountSlug: String,
        @Body body: JoinPublicTeamRequest
    )

    // Verifier la cohérence avec le serveur
    @PUT("account/detail/{accountSlug}/send-email-token/")
    suspend fun sendAccountEmailToken(
        @Path("accountSlug") accountSlug: String,
        @Body request: EmailRequest
    )

    // Verifier la cohérence avec le serveur
    @PUT("account/detail/{accountSlug}/check-email-token/")
    suspend fun checkAccountEmailToken(
        @Path("accountSlug") accountSlug: String,
        @Body request: TokenRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate

    // Verifier la cohérence avec le serveur
    @PUT("account/detail/{accountSlug}/remove-email/")
    suspend fun removeAccountEmail(
        @Path("accountSlug") accountSlug: String,
        @Body request: EmailRequest
    ): BalancerWsMessageToReceive.UpdateAccount.AccountUpdate


    // Revoquer une session
    @POST("session/detail/{accountSlug}/revoke/")
    suspend fun revokeSession(
        @Path("accountSlug") accountSlug: String,
        @Body request: SessionRevokeRequest
    )

    /**
     * A plain GET with no body, deserialized into SessionDetailResponse. It sits under
     * session/detail/, the same prefix revokeSession posts to with /revoke/ appended. It is not
     * under session/auth/detail/ like deleteAuthSession, lockSession and unlockSession.
     */
    @GET("session/detail/{accountSlug}/")
    suspend fun getSessionDetail(
        @Path("accountSlug") accountSlug: String
    ): SessionDetailResponse


    // Delete la session authetifié courante définitivement
    @DELETE("session/auth/detail/{accountSlug}/")
    suspend fun deleteAuthSession(
        @Path("accountSlug") accountSlug: String
    )

    @PUT("session/auth/detail/{slug}/lock/")
    suspend fun lockSession(
        @Path("slug") slug: String,
        @Body body: PinCodeRequest
    )

    @PUT("session/auth/detail/{slug}/unlock/")
    suspend fun unlockSession(
        @Path("slug") slug: String,
        @Body body: PinCodeRequest
    )

    // Verifier la cohérence avec le serveur
    @POST("session/auth/")
    suspend fun authenticate(
        @Body authRequestBody: AuthRequestBody
    ): AuthResponse

    // Verifier la cohérence avec le serveur
    @POST("session/auth/sync/")
    suspend fun syncAuth(
        @Body authSyncRequestBody: AuthSyncRequestBody
    ): AuthSyncResponse


    // Verifier la cohérence avec le serveur
    @POST("session/connect/")
    suspend fun connectSession(
        @Body connectBody: ConnectRequestBody
    ): ConnectResponse

    /**
     * The identifier fills the segment between action/ and the trailing slash, so "x" yields
     * session/auth/sso/action/x/. The SsoActionRequest body is serialized by the converter, and
     * the reply is parsed into SsoActionResponse.
     */
    @POST("session/auth/sso/action/{identifier}/")
    suspend fun performSsoAction(
        @Path("identifier") identifier: String,
        @Body ssoActionRequest: SsoActionRequest
    ): SsoActionResponse

    /**
     * POST with only a body and a Unit return, so nothing the server sends back is read. A passed
     * check is the call returning normally; a failed one arrives as an HttpException. It shares
     * the session/auth/ prefix with getDoubleAuthMethod.
     */
    @POST("session/auth/double-auth/")
    suspend fun verifyDoubleAuth(
        @Body doubleAuthRequestBody: DoubleAuthRequestBody
    )

    // Verifier la cohérence avec le serveur
    @POST("session/auth/recover-password/ask/")
    suspend fun askRecoverPassword(
        @Body recoverPasswordAskRequest: RecoverPasswordAskRequest
    ): RecoverPasswordAskResponse

    // Verifier la cohérence avec le serveur
    @POST("session/auth/recover-password/update/")
    suspend fun updateRecoverPassword(
        @Body recoverPasswordUpdateRequest: RecoverPasswordUpdateRequest
    )

    @POST("session/auth/double-auth-method/")
    suspend fun getDoubleAuthMethod(
        @Body doubleAuthMethodRequest: DoubleAuthMethodRequest
    ): DoubleAuthMethodResponse

    // Verifier la cohérence avec le serveur
    @POST("session/ensure-fcm-key/")
    suspend fun ensureSessionFcmKey(
        @Body ensureFcmTokenRequestBody: SessionFcmRequestBody
    ): EnsureFCMResponse

    // Verifier la cohérence avec le serveur
    @GET("teams/public/")
    suspend fun getPublicTeams(): List<TeamDetails>

    // Verifier la cohérence avec le serveur
    @GET("teams/detail/{team}/")
    suspend fun getTeamDetails(
        @Path("team") team: String
    ): TeamDetails

    // à verifier pour success / error fuxion
    @POST("account/search/")
    suspend fun searchAccounts(
        @Body accountSearchRequest: AccountSearchRequest
    ): AccountSearchResponse

    // Verifier la cohérence avec le serveur
    @POST("account/invitation/check/")
    suspend fun checkAccountInvitation(
        @Body request: AccountInvitationCheckRequest
    ): AccountInvitationCheckResponse

    // Verifier la cohérence avec le serveur
    @POST("account/team/{team}/")
    suspend fun createAccount(
        @Path("team") team: String,
        @Body request: CreateAccountRequest
    ): Account

    // Verifier la cohérence avec le serveur
    @PUT("account/invitation/team/{team}/detail/{userSlug}/active/")
    suspend fun activateAccountInvitation(
        @Path("team") team: String,
        @Path("userSlug") userSlug: String,
        @Body body: CreateAccountRequest
    ): Account

    // Verifier la cohérence avec le serveur
    @PUT("account/team/{teamSlug}/detail/{userSlug}/")
    suspend fun updateTeamAccountUser(
        @Path("teamSlug") teamSlug: String,
        @Path("userSlug") userSlug: String,
        @Body body: AccountUserDetailRequest
    )

    // Verifier la cohérence avec le serveur
    @POST("account/invitation/team/{team}/search/")
    suspend fun searchAccountInvitations(
        @Path("team") team: String,
        @Body request: AccountInvitationSearchRequest
    ): AccountInvitationSearchResponse

    // Verifier la cohérence avec le serveur
    @POST("account/invitation/team/{team}/list/")
    suspend fun searchInvitationList(
        @Path("team") team: String,
        @Body request: InvitationSearchListRequest
    ): SearchListResponse<AccountInvitation>

    // Verifier la cohérence avec le serveur
    @POST("account/invitation/team/{team}/")
    suspend fun createAccountInvitation(
        @Path("team") team: String,
        @Body request: AccountInvitationCreateRequest
    ): AccountInvitationCreateResponse

    // Verifier la cohérence avec le serveur
    @GET("account/invitation/team/{team}/code/{code}/")
    suspend fun getAccountInvitationByCode(
        @Path("team") team: String,
        @Path("code") code: String
    ): AccountInvitation

    // Verifier la cohérence avec le serveur
    @PUT("account/invitation/team/{team}/detail/{userSlug}/revive/")
    suspend fun reviveAccountInvitation(
        @Path("team") team: String,
        @Path("userSlug") userSlug: String
    )

    // Verifier la cohérence avec le serveur
    @DELETE("account/invitation/team/{team}/detail/{userSlug}/")
    suspend fun deleteAccountInvitation(
        @Path("team") team: String,
        @Path("userSlug") userSlug: String
    )

    // Verifier la cohérence avec le serveur
    @PUT("account/invitation/team/{team}/detail/{userSlug}/reactivate/")
    suspend fun reactivateAccountInvitation(
        @Path("team") team: String,
        @Path("userSlug") userSlug: String,
        @Body body: AccountInvitationReactivateRequest
    )

    // Verifier la cohérence avec le serveur
    @PUT("account/invitation/team/{team}/detail/{userSlug}/accept/")
    suspend fun acceptAccountInvitation(
        @Path("team") team: String,
        @Path("userSlug") userSlug: String,
        @Body body: AcceptAccountInvitationRequest
    )

    /**
     * Creates a certification under the team given in the path from a CertificationRequest body,
     * and returns the Certification parsed from the reply. It uses its own top-level
     * certification/ prefix rather than the account/ routes above.
     */
    @POST("certification/{team}/")
    suspend fun createCertification(
        @Path("team") team: String,
        @Body request: CertificationRequest
    ): Certification

}
