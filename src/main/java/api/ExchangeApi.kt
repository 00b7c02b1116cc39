/*
 * Retrofit declarations for the exchange module, where each suspend method makes one HTTP call and
 * returns the decoded body, or throws when the status is not 2xx. Most routes sit under
 * module/exchange/, while getExchange reads a single exchange through the chan module path.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import fr.syvator.app.domain.entities.ExchangeImpl
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.exchange.ExchangeArchiveRequest
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest
import fr.syvator.app.domain.entities.exchange.ExchangeForm
import fr.syvator.app.domain.entities.exchange.ExchangeFormRequest
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.ExchangeSearchRequest

interface ExchangeApi {

    /**
     * The response body is decoded into a map from string key to ExchangeForm.
     */
    @POST("module/exchange/forms/")
    suspend fun fetchForms(@Body request:  ExchangeFormRequest): Map<String, ExchangeForm>

    @POST("module/exchange/")
    suspend fun createExchange(@Body request: ExchangeCreateRequest): ExchangeImpl

    /**
     * Archiving is a POST keyed by the exchange slug with an archive payload, and it answers with
     * an ExchangeImpl.
     */
    @POST("module/exchange/archive/{slug}/")
    suspend fun archiveExchange(
        @Path("slug") slug: String,
        @Body request: ExchangeArchiveRequest
    ): ExchangeImpl

    @GET("module/exchange/service/list/")
    suspend fun listServices(): List<ExchangeService>

    @GET("module/exchange/service/detail/{slug}/")
    suspend fun getService(@Path("slug") serviceSlug: String): ExchangeService

    @POST("module/exchange/search/")
    suspend fun searchExchanges(
        @Body request: ExchangeSearchRequest
    ): SearchListResponse<ExchangeImpl>

    @GET("chan/module/exchange/{slug}/")
    suspend fun getExchange(@Path("slug") slug: String): ExchangeImpl

}
