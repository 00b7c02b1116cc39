/*
 * Wraps the Sentry event in a ReportRequest and sends it through the reporting API, returning
 * nothing.
 */
package app.repository

import fr.syvator.app.domain.entities.reporter.ReportRequest
import io.sentry.SentryEvent

class ReportPostCoroutine(
    private val repository: RepositoryHolder,
    private val report: SentryEvent
) {
    suspend operator fun invoke() {
        repository.reportingApi.sendReport(
            ReportRequest(report)
        )
    }
}
