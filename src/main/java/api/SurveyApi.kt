/*
 * Retrofit declarations for a chan's survey config at one slug URL: GET reads it, POST creates it
 * and returns nothing, and PUT replaces it and returns the resulting SurveyConfig.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import fr.syvator.app.domain.entities.chan.SurveyConfig

interface SurveyApi {

    @GET("chan/module/survey/{slug}/")
    suspend fun getSurvey(@Path("slug") chanSlug: String): SurveyConfig

    @POST("chan/module/survey/{slug}/")
    suspend fun createSurvey(
        @Path("slug") chanSlug: String,
        @Body request: SurveyConfig
    )

    @PUT("chan/module/survey/{slug}/")
    suspend fun updateSurvey(
        @Path("slug") chanSlug: String,
        @Body request: SurveyConfig
    ): SurveyConfig

}
