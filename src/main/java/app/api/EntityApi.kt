/*
 * Declares the Retrofit endpoints for directory entities: membership changes, lookups, searches,
 * creation, archiving and edits, with a team slug filling the path wherever one entity is
 * targeted. Each method is a suspend call, so it runs inside a coroutine and resumes with the body
 * decoded by the configured converter, or throws when the response status is not successful. No
 * state is kept here. The concrete client comes from Retrofit's create on this interface, and
 * every path stays relative to that client's base URL.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import fr.syvator.app.domain.entities.AddBrateRel
import fr.syvator.app.domain.entities.AddBrateRelRequest
import fr.syvator.app.domain.entities.EditEntityRequest
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.MembersRoleRequest
import fr.syvator.app.domain.entities.NewEntityRequest
import fr.syvator.app.domain.entities.SearchUser
import fr.syvator.app.domain.entities.directory.EnsureEntityRequest
import fr.syvator.app.domain.entities.directory.SearchShortRequest
import fr.syvator.app.domain.entities.directory.UserEntity
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.SearchShortResponse
import fr.syvator.app.domain.entities.search.request.EntityMembersRequest
import fr.syvator.app.domain.entities.search.request.EntitySearchRequest

interface EntityApi {

    /**
     * Adds a user through the edit-role body. The slug goes into the path URL-encoded, so a slash
     * inside it is sent escaped rather than starting a new segment. The return type is Unit, so
     * any response body is dropped.
     */
    @POST("directory-entity/entity/{specificTeamSlug}/add-user/")
    suspend fun addMember(
        @Path("specificTeamSlug") specificTeamSlug: String, @Body request: MembersRoleRequest.EditMembersRole
    )

    /**
     * Takes the same body type as addMember; only the path suffix makes this a removal.
     */
    @POST("directory-entity/entity/{specificTeamSlug}/remove-user/")
    suspend fun removeMember(
        @Path("specificTeamSlug") specificTeamSlug: String, @Body request: MembersRoleRequest.EditMembersRole
    )

    @GET("directory-entity/entity/{specificTeamSlug}/")
    suspend fun getEntity(@Path("specificTeamSlug") specificTeamSlug: String): Entity

    @POST("directory-entity/entity/{specificTeamSlug}/search-user/")
    suspend fun searchUsers(@Path("specificTeamSlug") specificTeamSlug: String, @Body request: EntityMembersRequest): SearchListResponse<SearchUser>

    @POST("directory-entity/search/short/")
    suspend fun searchEntitiesShort(@Body request: SearchShortRequest): SearchShortResponse

    @POST("directory-entity/search/")
    suspend fun searchEntities(@Body request: EntitySearchRequest): SearchListResponse<Entity>

    @POST("directory-entity/entity/{specificTeamSlug}/archive/")
    suspend fun archiveEntity(@Path("specificTeamSlug") specificTeamSlug: String)

    /**
     * Returns a list rather than a single entity, so one request may yield several entities or
     * none.
     */
    @POST("directory-entity/ensure/")
    suspend fun ensureEntity(@Body request: EnsureEntityRequest): List<Entity>

    @POST("directory-entity/")
    suspend fun createEntity(@Body request: NewEntityRequest.NewEntity): Entity

    /**
     * Hits the same PUT path as updateEntity; the two differ only in their body types and the type
     * the reply is decoded into.
     */
    @PUT("directory-entity/entity/{specificTeamSlug}/")
    suspend fun addBrateRel(
        @Path("specificTeamSlug") specificTeamSlug: String, @Body request: AddBrateRelRequest.AddBrateRel
    ): AddBrateRel

    /**
     * Keyed by a user slug, not a team slug, and yields every entity link the server returns for
     * that user.
     */
    @GET("directory-entity/user-entity/{userSlug}/")
    suspend fun getUserEntities(@Path("userSlug") userSlug: String): List<UserEntity>

    @PUT("directory-entity/entity/{specificTeamSlug}/")
    suspend fun updateEntity(@Path("specificTeamSlug") specificTeamSlug: String, @Body request: EditEntityRequest.EditEntity): Entity


}
