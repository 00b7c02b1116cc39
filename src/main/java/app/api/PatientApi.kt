/*
 * Covers patient endpoints: searches split by patient kind, reads by slug, creation, update and
 * archiving of generic patients, and patient document handling. Each search returns a
 * SearchListResponse of the kind it searched, while getPatient returns a BasePatient for any slug.
 * Documents are created from an ephemeral token request and are linked or archived by slug. Every
 * call suspends and throws on a non-successful status.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.domain.entities.patient.BasePatient
import fr.syvator.app.domain.entities.patient.PatientAnthadine
import fr.syvator.app.domain.entities.patient.PatientDocument
import fr.syvator.app.domain.entities.patient.PatientGeneric
import fr.syvator.app.domain.entities.patient.PatientGenericPutRequest
import fr.syvator.app.domain.entities.patient.PatientGenericRequest
import fr.syvator.app.domain.entities.patient.PatientLinkDocumentRequest
import fr.syvator.app.domain.entities.patient.PatientVauban
import fr.syvator.app.domain.entities.patient.SurveyModuleDefinitions
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.PatientAnthadineSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientDocumentSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientGenericSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientVaubanSearchRequest

// =============================================
// PATIENT INTERFACES
// =============================================
interface PatientApi {
    @POST("patient/anthadine/search/")
    suspend fun searchAnthadinePatients(@Body req: PatientAnthadineSearchRequest): SearchListResponse<PatientAnthadine>

    @POST("patient/generic/search/")
    suspend fun searchGenericPatients(@Body request: PatientGenericSearchRequest): SearchListResponse<PatientGeneric>

    @POST("patient/vauban/search/")
    suspend fun searchVaubanPatients(@Body request: PatientVaubanSearchRequest): SearchListResponse<PatientVauban>

    /**
     * Decodes into BasePatient. The kind-specific getters below decode into PatientGeneric or
     * PatientVauban instead.
     */
    @GET("patient/{slug}/")
    suspend fun getPatient(@Path("slug") slug: String): BasePatient

    /**
     * The Kotlin parameter is named patientSlug but the placeholder stays slug. The annotation,
     * not the parameter name, drives the substitution.
     */
    @GET("patient/generic/{slug}/")
    suspend fun getGenericPatient(@Path("slug") patientSlug: String): PatientGeneric

    @POST("patient/patient-documents/{slug}/search/")
    suspend fun searchPatientDocuments(@Path("slug") slug: String, @Body request: PatientDocumentSearchRequest): SearchListResponse<PatientDocument>

    @POST("patient/generic/")
    suspend fun createGenericPatient(@Body request: PatientGenericRequest): PatientGeneric

    @GET("patient/vauban/{slug}/")
    suspend fun getVaubanPatient(@Path("slug") slug: String): PatientVauban

    /**
     * Sends a PUT with no body, and the archived patient comes back in the reply.
     */
    @PUT("patient/generic/{slug}/archive/")
    suspend fun archiveGenericPatient(@Path("slug") slug: String): PatientGeneric

    @PUT("patient/generic/{slug}/")
    suspend fun updateGenericPatient(@Path("slug") slug: String, @Body request: PatientGenericPutRequest): PatientGeneric

    @POST("patient/{slug}/document/")
    suspend fun createPatientDocument(@Path("slug") slug: String, @Body req: EphemeralTokenRequest): PatientDocument

    /**
     * Returns Unit, so a successful body is ignored. Only a failure status, raised as an
     * exception, tells the caller anything.
     */
    @POST("patient/link-document/{slug}/")
    suspend fun linkPatientDocument(@Path("slug") slug: String, @Body req: PatientLinkDocumentRequest)

    /**
     * Issues an HTTP DELETE even though the path reads as an archive action, and returns nothing.
     */
    @DELETE("patient/archive-document/{slug}/")
    suspend fun archivePatientDocument(@Path("slug") slug: String)

    /**
     * Uses the same path as getSurveyModuleDefinitions in PatientSurveyApi. The result is keyed by
     * string, with one definition set per key.
     */
    @GET("patient/survey-generic/module/definitions/")
    suspend fun getSurveyModuleDefinitions(): Map<String, SurveyModuleDefinitions>
}
