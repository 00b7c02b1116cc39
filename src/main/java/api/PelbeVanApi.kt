/*
 * Retrofit declarations for a chan's PelbeVan module under the ok-chimio path: create and update
 * exchange a PelbeVanEntity, and getSummary reads a PelbeVanSummary. Each action step
 * (confirmation, validation, planning, evaluation and document upload) is a POST addressed by the
 * PelbeVan slug and an action slug. Each step answers with a PelbeVanSummary, so a caller can take
 * its summary from the result instead of fetching it again.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionPlanningRequest
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionValidationRequest
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEvaluationRequest
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary

interface PelbeVanApi {

    @POST("chan/module/ok-chimio/{slug}/")
    suspend fun createPelbeVan(
        @Path("slug") chanSlug: String,
        @Body request: NewPelbeVanChan
    ): PelbeVanEntity

    @GET("chan/module/ok-chimio/{slug}/summary/")
    suspend fun getSummary(@Path("slug") chanSlug: String): PelbeVanSummary

    /**
     * The update sends the whole entity rather than a partial request.
     */
    @PUT("chan/module/ok-chimio/{slug}/")
    suspend fun updatePelbeVan(
        @Path("slug") slug: String,
        @Body request: PelbeVanEntity
    ): PelbeVanEntity

    /**
     * Confirmation sends no body; the two slugs alone identify the action.
     */
    @POST("chan/module/ok-chimio/{slug}/action/confirmation/{actionSlug}/")
    suspend fun confirmAction(
        @Path("slug") pelbeVanSlug: String,
        @Path("actionSlug") actionSlug: String
    ): PelbeVanSummary

    @POST("chan/module/ok-chimio/{slug}/action/validation/{actionSlug}/")
    suspend fun validateAction(
        @Path("slug") pelbeVanSlug: String,
        @Path("actionSlug") actionSlug: String,
        @Body validate: PelbeVanActionValidationRequest
    ): PelbeVanSummary

    @POST("chan/module/ok-chimio/{slug}/action/planning/{actionSlug}/")
    suspend fun planAction(
        @Path("slug") pelbeVanSlug: String,
        @Path("actionSlug") actionSlug: String,
        @Body data: PelbeVanActionPlanningRequest
    ): PelbeVanSummary

    @POST("chan/module/ok-chimio/{slug}/action/evaluation/{actionSlug}/")
    suspend fun evaluateAction(
        @Path("slug") pelbeVanSlug: String,
        @Path("actionSlug") actionSlug: String,
        @Body request: PelbeVanEvaluationRequest
    ): PelbeVanSummary

    /**
     * The upload carries an EphemeralTokenRequest rather than file content.
     */
    @POST("chan/module/ok-chimio/{slug}/action/upload-document/{actionSlug}/")
    suspend fun uploadDocument(
        @Path("slug") pelbeVanSlug: String,
        @Path("actionSlug") actionSlug: String,
        @Body request: EphemeralTokenRequest
    ): PelbeVanSummary

}
