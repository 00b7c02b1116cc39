/*
 * Retrofit declarations for a chan's vhc config at one slug URL, where GET and PUT exchange a
 * VhcConfig while POST sends a VhcConfig but returns a VhcEntity.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import fr.syvator.app.domain.entities.VhcEntity
import fr.syvator.app.domain.entities.chan.VhcConfig

interface VhcApi {

    @GET("chan/module/vhc/{slug}/")
    suspend fun getVhc(@Path("slug") chanSlug: String): VhcConfig

    @PUT("chan/module/vhc/{slug}/")
    suspend fun updateVhc(
        @Path("slug") chanSlug: String,
        @Body request: VhcConfig
    ): VhcConfig

    @POST("chan/module/vhc/{slug}/")
    suspend fun createVhc(
        @Path("slug") chanSlug: String,
        @Body request: VhcConfig
    ): VhcEntity

}
