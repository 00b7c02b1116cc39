/*
 * Uploads a raw OkHttp request body to the ephemeral upload endpoint, passing the caller's
 * Authorization header value unchanged.
 */
package app.api

import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface EphemeralUploadApi {
    @POST("api/ephemeral/upload/")
    suspend fun uploadEphemeral(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): EphemeralUploadResponse
}
