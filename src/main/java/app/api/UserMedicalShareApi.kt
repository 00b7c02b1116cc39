/*
 * Declares Retrofit calls to create a user medical share and to search the shares around one user,
 * in either direction. createUms returns nothing, so a caller learns only that the request
 * succeeded.
 */
package app.api

import fr.syvator.app.domain.entities.UmsTo
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.UserMedicalShareSearchRequest
import fr.syvator.app.domain.entities.ums.UmsRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface UserMedicalShareApi {
    @POST("user-medical-share/")
    suspend fun createUms(
        @Body request: UmsRequest
    )

    /**
     * The from and to searches take the same request and result types and differ only in the path.
     */
    @POST("user-medical-share/search-list-from/{userSlug}/")
    suspend fun searchMedicalSharesFrom(
        @Path("userSlug") userSlug: String,
        @Body searchRequest: UserMedicalShareSearchRequest
    ): SearchListResponse<UmsTo>

    @POST("user-medical-share/search-list-to/{userSlug}/")
    suspend fun searchMedicalSharesTo(
        @Path("userSlug") userSlug: String,
        @Body searchRequest: UserMedicalShareSearchRequest
    ): SearchListResponse<UmsTo>
}
