/*
 * Retrofit endpoint that polls the server's health check with a GET.
 */
package app.api

import fr.syvator.app.domain.entities.HealthCheckResponse
import retrofit2.http.GET

interface HealthApi {
    @GET("api/health/check/")
    suspend fun checkHealth(): HealthCheckResponse
}
