/*
 * Maps prescription endpoints: searches over packs, series, models and attachments, starring,
 * renewing and deleting series, and the document lifecycle of create, append, assign, generate,
 * sign, renew and delete. Create and append both decode a PrescriptionDocumentResponse. Reading,
 * assigning, renewing and deleting a document each decode a PrescriptionDocument. Generate, sign,
 * series delete and adding an attachment to a series return Unit, so their replies are dropped.
 * Every call is a suspend function that throws on a non-successful status.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import fr.syvator.app.domain.entities.prescription.PrescriptionDocumentSeries
import fr.syvator.app.domain.entities.prescription.PrescriptionModel
import fr.syvator.app.domain.entities.prescription.PrescriptionPack
import fr.syvator.app.domain.entities.prescription.PrescriptionRenewSeriesResponse
import fr.syvator.app.domain.entities.prescription.PrescriptionSeries
import fr.syvator.app.domain.entities.rx.PrescriptionAssignRequest
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentResponse
import fr.syvator.app.domain.entities.rx.RxAppendAttachmentRequest
import fr.syvator.app.domain.entities.rx.RxAppendRequest
import fr.syvator.app.domain.entities.rx.RxGenerateRequest
import fr.syvator.app.domain.entities.search.PrescriptionSearchAttachmentRequest
import fr.syvator.app.domain.entities.search.PrescriptionSearchModelRequest
import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest
import fr.syvator.app.domain.entities.search.PrescriptionSearchSerieRequest
import fr.syvator.app.domain.entities.search.SearchListResponse

// =============================================
// PRESCRIPTION INTERFACES
// =============================================
interface PrescriptionApi {
    @POST("prescription/search/pack/")
    suspend fun searchPrescriptionPacks(@Body request: PrescriptionSearchPackRequest): SearchListResponse<PrescriptionPack>

    @POST("prescription/search/serie/")
    suspend fun searchPrescriptionSeries(@Body request: PrescriptionSearchSerieRequest): SearchListResponse<PrescriptionSeries>

    @POST("prescription/search/model/")
    suspend fun searchPrescriptionModels(@Body request: PrescriptionSearchModelRequest): SearchListResponse<PrescriptionModel>

    /**
     * Sends a PUT with no body, and the pack comes back as the server holds it after starring.
     */
    @PUT("prescription/pack/{slug}/star/")
    suspend fun starPrescriptionPack(@Path("slug") slug: String): PrescriptionPack

    @PUT("prescription/model/{slug}/star/")
    suspend fun starPrescriptionModel(@Path("slug") slug: String): PrescriptionModel

    /**
     * Renewing a series yields a dedicated PrescriptionRenewSeriesResponse rather than the series
     * itself.
     */
    @POST("prescription/serie/{slug}/renew/")
    suspend fun renewPrescriptionSeries(@Path("slug") slug: String): PrescriptionRenewSeriesResponse

    @DELETE("prescription/series/{slug}/")
    suspend fun deletePrescriptionSeries(@Path("slug") slug: String)

    @PUT("prescription/document/{slug}/assign/")
    suspend fun assignPrescriptionDocument(@Path("slug") slug: String, @Body request: PrescriptionAssignRequest): PrescriptionDocument

    /**
     * Starts a document from a PrescriptionDocumentRequest. appendPrescriptionDocument adds to an
     * existing document by slug.
     */
    @POST("prescription/document/")
    suspend fun createPrescriptionDocument(@Body request: PrescriptionDocumentRequest): PrescriptionDocumentResponse

    @POST("prescription/document/{slug}/append/")
    suspend fun appendPrescriptionDocument(@Path("slug") slug: String, @Body data: RxAppendRequest): PrescriptionDocumentResponse

    /**
     * Reads the series grouped under one document as a single PrescriptionDocumentSeries.
     */
    @GET("prescription/document/{slug}/series/")
    suspend fun getPrescriptionDocumentSeries(@Path("slug") slug: String): PrescriptionDocumentSeries

    /**
     * A DELETE that still decodes a PrescriptionDocument from the reply, so the reply has to carry
     * a body.
     */
    @DELETE("prescription/document/{slug}/")
    suspend fun deletePrescriptionDocument(@Path("slug") slug: String): PrescriptionDocument

    @POST("prescription/document/generate/")
    suspend fun generatePrescriptionDocument(@Body data: RxGenerateRequest)

    @POST("prescription/document/{slug}/renew/")
    suspend fun renewPrescriptionDocument(@Path("slug") slug: String): PrescriptionDocument

    @GET("prescription/document/{slug}/")
    suspend fun getPrescriptionDocument(@Path("slug") slug: String): PrescriptionDocument

    /**
     * Posts no body, so the caller learns only whether the call succeeded or failed.
     */
    @POST("prescription/document/{slug}/sign/")
    suspend fun signPrescriptionDocument(@Path("slug") slug: String)

    @POST("prescription/attachment/list/")
    suspend fun searchPrescriptionAttachments(@Body data: PrescriptionSearchAttachmentRequest): SearchListResponse<PrescriptionAttachment>

    /**
     * Links an attachment to a series through the body alone; no slug appears in the path.
     */
    @POST("prescription/attachment/serie/")
    suspend fun addAttachmentToSerie(@Body data: RxAppendAttachmentRequest)
}
