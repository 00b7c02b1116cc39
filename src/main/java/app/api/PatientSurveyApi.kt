/*
 * Calls two server groups: patient/survey-generic for generic surveys attached to a patient, and
 * survey for created surveys, with edit, archive, diagnostic validation and reminder steps.
 * Creating and updating a generic survey take a raw okhttp RequestBody, which Retrofit sends
 * unchanged without the converter, so the caller builds both the payload and its media type. The
 * other calls use typed request bodies.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import fr.syvator.app.domain.entities.form.Template
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurveyRequest
import fr.syvator.app.domain.entities.patient.PatientSurveyEditCreatedSurveyPostRequest
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import fr.syvator.app.domain.entities.patient.PatientSurveyPostResponse
import fr.syvator.app.domain.entities.patient.PatientSurveyTerminateSurveyPostRequest
import fr.syvator.app.domain.entities.patient.SurveyModuleDefinitions
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSearchRequest
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySearchRequest
import okhttp3.RequestBody

// =============================================
// PATIENT SURVEY INTERFACES
// =============================================
interface PatientSurveyApi {
    @POST("patient/survey-generic/search/")
    suspend fun searchGenericSurveys(@Body request: PatientSurveyUrgenceMedSearchRequest): SearchListResponse<PatientSurveyGeneric>

    @GET("patient/survey-generic/{patientSlug}/")
    suspend fun getGenericSurvey(@Path("patientSlug") patientSlug: String): PatientSurveyGeneric

    /**
     * Sends the body exactly as given, with its content type taken from the RequestBody itself.
     */
    @PUT("patient/survey-generic/{patientSlug}/")
    suspend fun updateGenericSurvey(@Path("patientSlug") patientSlug: String, @Body body: RequestBody): PatientSurveyGeneric

    @DELETE("patient/survey-generic/{slug}/")
    suspend fun deleteGenericSurvey(@Path("slug") slug: String)

    /**
     * Follows the same raw body rule as updateGenericSurvey, and the created survey is decoded
     * from the reply.
     */
    @POST("patient/survey-generic/")
    suspend fun createGenericSurvey(@Body body: RequestBody): PatientSurveyGeneric

    /**
     * Keyed by the patient survey slug rather than the patient slug, and decoded into the form
     * Template.
     */
    @GET("patient/survey-generic/template/{patientSurveySlug}/")
    suspend fun getSurveyTemplate(@Path("patientSurveySlug") patientSurveySlug: String): Template

    @GET("survey/{surveySlug}/")
    suspend fun getSurvey(@Path("surveySlug") surveySlug: String): PatientSurveyCreateSurvey

    @POST("survey/edit/{surveySlug}/")
    suspend fun editSurvey(@Path("surveySlug") surveySlug: String, @Body request: PatientSurveyEditCreatedSurveyPostRequest): PatientSurveyCreateSurvey

    @POST("survey/create/{patientSlug}/")
    suspend fun createSurvey(@Path("patientSlug") patientSlug: String, @Body request: PatientSurveyCreateSurveyRequest): PatientSurveyCreateSurvey

    @PUT("survey/{slug}/archive/")
    suspend fun archiveSurvey(@Path("slug") slug: String)

    /**
     * Returns only the nested PatientSurveyCreatedSurveyInfos, not the full
     * PatientSurveyCreateSurvey that the edit and create calls return.
     */
    @POST("survey/{surveySlug}/validate-diagnostic/")
    suspend fun validateSurveyDiagnostic(@Path("surveySlug") surveySlug: String, @Body request: PatientSurveyTerminateSurveyPostRequest): PatientSurveyCreateSurvey.PatientSurveyCreatedSurveyInfos

    /**
     * Has no body and no result, so success means only that no exception was thrown.
     */
    @POST("survey/{surveySlug}/send-reminder-to-patient/")
    suspend fun sendSurveyReminder(@Path("surveySlug") surveySlug: String)

    /**
     * Places patientSlug between survey and search, so this path shares its prefix with the
     * survey-slug routes above.
     */
    @POST("survey/{patientSlug}/search/")
    suspend fun searchPatientSurveys(
        @Path("patientSlug") patientSlug: String,
        @Body request: SurveyPatientGenericDetailsSurveySearchRequest
    ): SearchListResponse<PatientSurveyPostResponse>

    /**
     * Uses the same path as getSurveyModuleDefinitions in PatientApi.
     */
    @GET("patient/survey-generic/module/definitions/")
    suspend fun getSurveyModuleDefinitions(): Map<String, SurveyModuleDefinitions>

}
