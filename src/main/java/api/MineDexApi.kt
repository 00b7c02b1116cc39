/*
 * Retrofit declarations for a chan's MineDex module, whose routes nest from the chan slug down to
 * patients and then to each patient's reports. Chan-level calls use the {slug} placeholder and
 * nested calls use {chanSlug}, each bound by the @Path of the same name. Patient and report writes
 * take a prebuilt okhttp RequestBody, while searches and chan writes take typed request objects.
 */
package api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import fr.syvator.app.domain.entities.MineDexPatient
import fr.syvator.app.domain.entities.MineDexPatientSearchResult
import fr.syvator.app.domain.entities.MineDexReport
import fr.syvator.app.domain.entities.MineDexSearchReportRequest
import fr.syvator.app.domain.entities.chan.NewMineDexChan
import fr.syvator.app.domain.entities.chan.MineDexChanData
import fr.syvator.app.domain.entities.chan.UpdateMineDexChan
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.MineDexHomeSearchRequest
import okhttp3.RequestBody

interface MineDexApi {

    @GET("chan/module/pain-care/{slug}/")
    suspend fun getMineDex(
        @Path("slug") chanSlug: String
    ): MineDexChanData

    /**
     * Returns Unit, so no chan data comes back from creation; getMineDex is the call that reads
     * it.
     */
    @POST("chan/module/pain-care/{slug}/")
    suspend fun createMineDex(
        @Path("slug") chanSlug: String,
        @Body request: NewMineDexChan
    )

    @PUT("chan/module/pain-care/{slug}/")
    suspend fun updateMineDex(
        @Path("slug") chanSlug: String,
        @Body request: UpdateMineDexChan
    ): MineDexChanData

    @POST("chan/module/pain-care/{slug}/patient/search/")
    suspend fun searchPatients(
        @Path("slug") chanSlug: String,
        @Body request: MineDexHomeSearchRequest
    ): SearchListResponse<MineDexPatientSearchResult>

    /**
     * A raw RequestBody bypasses the converter, so the caller sets the content type and encodes
     * the payload itself.
     */
    @POST("chan/module/pain-care/{chanSlug}/patient/")
    suspend fun createPatient(
        @Path("chanSlug") chanSlug: String,
        @Body request: RequestBody
    ): MineDexPatient

    /**
     * PUT, GET and DELETE share this detail URL, and the update answers with the resulting
     * patient.
     */
    @PUT("chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/")
    suspend fun updatePatient(
        @Path("chanSlug") chanSlug: String,
        @Path("patientSlug") patientSlug: String,
        @Body request: RequestBody
    ): MineDexPatient

    @GET("chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/")
    suspend fun getPatient(
        @Path("chanSlug") chanSlug: String,
        @Path("patientSlug") patientSlug: String
    ): MineDexPatient

    /**
     * Returns Unit; a status other than 2xx surfaces as an exception rather than as a return
     * value.
     */
    @DELETE("chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/")
    suspend fun deletePatient(
        @Path("chanSlug") chanSlug: String,
        @Path("patientSlug") patientSlug: String,
    )

    @POST("chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/report/")
    suspend fun createReport(
        @Path("chanSlug") chanSlug: String,
        @Path("patientSlug") patientSlug: String,
        @Body request: RequestBody
    )

    /**
     * Unlike searchPatients, the result is a plain list without the SearchListResponse wrapper.
     */
    @POST("chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/report/search/")
    suspend fun searchReports(
        @Path("chanSlug") chanSlug: String,
        @Path("patientSlug") patientSlug: String,
        @Body request: MineDexSearchReportRequest
    ): List<MineDexReport>

    /**
     * All three slugs are needed to address one report.
     */
    @DELETE("chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/report/detail/{reportSlug}/")
    suspend fun deleteReport(
        @Path("chanSlug") chanSlug: String,
        @Path("patientSlug") patientSlug: String,
        @Path("reportSlug") reportSlug: String
    )

}
