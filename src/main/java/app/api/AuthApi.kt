/*
 * Retrofit endpoint that fetches the team authentication response with a GET.
 */
package app.api

import fr.syvator.app.domain.entities.TeamAuthResponse
import retrofit2.http.GET

interface AuthApi {
    @GET("auth/")
    suspend fun authenticate(): TeamAuthResponse
}
