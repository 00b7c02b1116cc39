/*
 * Declares the Retrofit calls for shared-file collections keyed by slug: fetch, create, edit,
 * archive, search, and adding or removing guests and files. Retrofit generates the implementation.
 * Each suspend call resolves its relative path against the client's base URL, serialises the @Body
 * object and decodes the reply, and throws on a non-success status. Every mutation returns a
 * SharedFiles, so callers can take the server's copy from the result instead of fetching it again.
 */
package app.api

import fr.syvator.app.domain.entities.BaseAttachmentImpl
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.SharedFilesSearchResponse
import fr.syvator.app.domain.entities.search.request.SharedFilesSearchListRequest
import fr.syvator.app.domain.entities.search.request.SharedFilesSearchRequest
import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesAddExternalFileRequest
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesAddGuestRequest
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesArchiveRequest
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesCreationRequest
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesEditRequest
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesRemoveFileRequest
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesRemoveGuestRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface SharedFilesApi {
    @GET("shared-files/detail/{slug}/")
    suspend fun getSharedFiles(
        @Path("slug") slug: String
    ): SharedFiles

    @PATCH("shared-files/detail/{slug}/")
    suspend fun editSharedFiles(
        @Path("slug") slug: String,
        @Body request: SharedFilesEditRequest
    ): SharedFiles

    /**
     * Shares its URL and verb with editSharedFiles. The two calls differ only in the body type
     * they send.
     */
    @PATCH("shared-files/detail/{slug}/")
    suspend fun archiveSharedFiles(
        @Path("slug") slug: String,
        @Body request: SharedFilesArchiveRequest
    ): SharedFiles

    @POST("shared-files/")
    suspend fun createSharedFiles(
        @Body request: SharedFilesCreationRequest
    ): SharedFiles

    @POST("shared-files/search/")
    suspend fun searchSharedFiles(
        @Body request: SharedFilesSearchRequest
    ): SharedFilesSearchResponse

    /**
     * Returns the generic SearchListResponse wrapper around SharedFiles items, while
     * searchSharedFiles returns its own response type.
     */
    @POST("shared-files/search/list/")
    suspend fun searchSharedFilesList(
        @Body request: SharedFilesSearchListRequest
    ): SearchListResponse<SharedFiles>

    @PATCH("shared-files/detail/{slug}/add-guest/")
    suspend fun addGuest(
        @Path("slug") slug: String,
        @Body request: SharedFilesAddGuestRequest
    ): SharedFiles

    @PATCH("shared-files/detail/{slug}/remove-guest/")
    suspend fun removeGuest(
        @Path("slug") slug: String,
        @Body request: SharedFilesRemoveGuestRequest
    ): SharedFiles

    @PATCH("shared-files/detail/{slug}/add-file/")
    suspend fun addFile(
        @Path("slug") slug: String,
        @Body request: BaseAttachmentImpl
    ): SharedFiles

    /**
     * Uses the same add-file path and verb as addFile, but sends a
     * SharedFilesAddExternalFileRequest instead of a BaseAttachmentImpl.
     */
    @PATCH("shared-files/detail/{slug}/add-file/")
    suspend fun addExternalFile(
        @Path("slug") slug: String,
        @Body request: SharedFilesAddExternalFileRequest
    ): SharedFiles

    @PATCH("shared-files/detail/{slug}/remove-file/")
    suspend fun removeSharedFile(
        @Path("slug") slug: String,
        @Body request: SharedFilesRemoveFileRequest
    ): SharedFiles
}
