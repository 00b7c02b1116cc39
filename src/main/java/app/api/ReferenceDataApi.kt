/*
 * Queries reference lookups: NCBI search and details, Vidal indication groups, indications and
 * drugs, city search, and prescriber lookup and search. The Vidal listings go down by numeric id,
 * from indication groups to their indications to the products of an indication. Each level posts a
 * VidalEmptyRequest body and decodes a SearchListResponse.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import fr.syvator.app.domain.entities.LocationSearchRequest
import fr.syvator.app.domain.entities.PrescriberInfo
import fr.syvator.app.domain.entities.PrescriberInfoRequest
import fr.syvator.app.domain.entities.SearchPrescriberRequest
import fr.syvator.app.domain.entities.SearchPrescriberResponse
import fr.syvator.app.domain.entities.ncbi.DetailsInfo
import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.domain.entities.search.VidalDrugResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse
import fr.syvator.app.domain.entities.search.request.VidalEmptyRequest
import fr.syvator.app.domain.entities.search.request.VidalSearchRequest
import location.City

// =============================================
// REFERENCE DATA INTERFACES
// =============================================
interface ReferenceDataApi {
    /**
     * Places the user's text in the path, URL-encoded, and sends type as the sort query parameter.
     */
    @GET("ncbi/search/{userInput}/")
    suspend fun searchNcbi(@Path("userInput") userInput: String, @Query("sort") type: String): List<NcbiSearchResult>

    @GET("ncbi/details/{uuid}/")
    suspend fun getNcbiDetails(@Path("uuid") uuid: String): DetailsInfo

    @POST("vidal/indication-group/list/")
    suspend fun searchVidalIndicationGroups(@Body req: VidalSearchRequest): SearchListResponse<VidalIndicationGroupResponse>

    @POST("city/search/")
    suspend fun searchCities(@Body request: LocationSearchRequest): List<City>

    @POST("vidal/drug/list/")
    suspend fun searchVidalDrugs(@Body req: VidalSearchRequest): SearchListResponse<VidalDrugListResponse>

    @POST("prescriber/info/")
    suspend fun getPrescriberInfo(@Body request: PrescriberInfoRequest): PrescriberInfo

    /**
     * Writes the Int id into the path as its decimal text, so indication 42 becomes
     * vidal/indication/42/product/list/.
     */
    @POST("vidal/indication/{indicationId}/product/list/")
    suspend fun listVidalIndicationProducts(
        @Path("indicationId") indicationId: Int,
        @Body req: VidalEmptyRequest
    ): SearchListResponse<VidalDrugListResponse>

    /**
     * Picks one drug by category and productId together; the reply is a single VidalDrugResponse,
     * not a list.
     */
    @GET("vidal/drug/{category}/{productId}/")
    suspend fun getVidalDrug(@Path("category") category: String, @Path("productId") productId: Int): VidalDrugResponse

    @POST("vidal/indication-group/{indicationGroupId}/indication/list/")
    suspend fun listVidalIndicationGroupIndications(
        @Path("indicationGroupId") indicationGroupId: Int,
        @Body req: VidalEmptyRequest
    ): SearchListResponse<VidalIndicationGroupSublistResponse>

    /**
     * Decodes into SearchPrescriberResponse rather than the shared SearchListResponse wrapper.
     */
    @POST("prescriber/search/")
    suspend fun searchPrescribers(@Body request: SearchPrescriberRequest): SearchPrescriberResponse
}
