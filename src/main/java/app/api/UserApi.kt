/*
 * Declares Retrofit calls on one user addressed by its slug, plus user search and bulk lookup. The
 * detail calls all PATCH under user/detail/{userSlug}/, and all of them except the invitation
 * update return a User. The two ensure calls take the same EnsureUserRequest and differ only in
 * whether full User or LightUser objects come back.
 */
package app.api

import app.repository.FavoriteOrganizationRequest
import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.domain.entities.LightUser
import fr.syvator.app.domain.entities.TogglePreferenceRequest
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.UserSearchItem
import fr.syvator.app.domain.entities.search.UserSearchRequest
import fr.syvator.app.domain.entities.search.request.UserHomeSearchRequest
import fr.syvator.app.domain.entities.user.EnsureUserRequest
import fr.syvator.app.domain.entities.user.ToggleMedAppRequest
import fr.syvator.app.domain.entities.user.UpdateUserInvitationRequest
import fr.syvator.app.domain.entities.user.UserDetailRequest
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {
    @PATCH("user/detail/{userSlug}/")
    suspend fun updateUserDetail(
        @Path("userSlug") userSlug: String,
        @Body request: UserDetailRequest
    ): User

    @PATCH("user/detail/{userSlug}/toggle-preference/")
    suspend fun toggleUserPreference(
        @Path("userSlug") userSlug: String,
        @Body request: TogglePreferenceRequest
    ): User

    @PATCH("user/detail/{userSlug}/set-favorite-organization/")
    suspend fun setFavoriteOrganization(
        @Path("userSlug") userSlug: String,
        @Body request: FavoriteOrganizationRequest
    ): User

    /**
     * The avatar and signature updates both send an EphemeralTokenRequest and differ only in the
     * last path segment.
     */
    @PATCH("user/detail/{userSlug}/avatar/")
    suspend fun updateUserAvatar(
        @Path("userSlug") userSlug: String,
        @Body request: EphemeralTokenRequest
    ): User

    @PATCH("user/detail/{userSlug}/signature/")
    suspend fun updateUserSignature(
        @Path("userSlug") userSlug: String,
        @Body request: EphemeralTokenRequest
    ): User

    /**
     * Declared with no return type, so the response body is ignored. Success means only that no
     * exception was thrown.
     */
    @PATCH("user/detail/{userSlug}/invitation/")
    suspend fun updateUserInvitation(
        @Path("userSlug") userSlug: String,
        @Body request: UpdateUserInvitationRequest
    )

    @PATCH("user/detail/{userSlug}/toggle-med-app/")
    suspend fun toggleMedApp(
        @Path("userSlug") userSlug: String,
        @Body toggleMedAppRequest: ToggleMedAppRequest
    ): User

    /**
     * Returns a bare list of UserSearchItem, whereas searchUserHome wraps full User objects in a
     * SearchListResponse.
     */
    @POST("user/search/")
    suspend fun searchUsers(
        @Body request: UserSearchRequest
    ): List<UserSearchItem>

    @POST("user/search/list/")
    suspend fun searchUserHome(
        @Body request: UserHomeSearchRequest
    ): SearchListResponse<User>

    @POST("user/ensure/")
    suspend fun ensureUsers(
        @Body request: EnsureUserRequest
    ): List<User>

    @POST("user/ensure/light/")
    suspend fun ensureLightUsers(
        @Body request: EnsureUserRequest
    ): List<LightUser>
}
