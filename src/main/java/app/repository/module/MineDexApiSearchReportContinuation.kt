/*
 * Searches reports between the start and end dates with the request body, using the API resolved
 * for key.
 */
package app.repository.module

import fr.syvator.app.domain.entities.MineDexSearchReportRequest

internal suspend fun apiSearchReport(
    repository: MineDexRepository,
    key: String,
    startDate: String,
    endDate: String,
    request: MineDexSearchReportRequest
): Any? {
    val api = repository.getMineDexApi(key)
    return api.searchReports(startDate, endDate, request)
}
