/*
 * Retrofit declarations for one chan's asthma module at a single slug URL: GET reads the config,
 * PUT replaces it and POST creates it, and both writes send an AsthmaConfig but return an
 * AsthmaEntity.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import fr.syvator.app.domain.entities.chan.AsthmaConfig
import fr.syvator.app.domain.entities.chan.AsthmaEntity

interface AsthmaApi {

    @GET("chan/module/asthma/{slug}/")
    suspend fun fetchConfig(@Path("slug") chanSlug: String): AsthmaConfig

    @PUT("chan/module/asthma/{slug}/")
    suspend fun updateConfig(
        @Path("slug") chanSlug: String,
        @Body data: AsthmaConfig
    ): AsthmaEntity

    @POST("chan/module/asthma/{slug}/")
    suspend fun createEntity(
        @Path("slug") chanSlug: String,
        @Body request: AsthmaConfig
    ): AsthmaEntity

}
