/*
 * Posts a report or a feedback body. Both calls return Unit, so only failures, raised as
 * exceptions, reach the caller.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST
import fr.syvator.app.domain.entities.reporter.FeedBackRequest
import fr.syvator.app.domain.entities.reporter.ReportRequest

interface ReportingApi {
    @POST("reporting/")
    suspend fun sendReport(@Body request: ReportRequest)

    @POST("feedback/")
    suspend fun sendFeedback(@Body request: FeedBackRequest)
}
