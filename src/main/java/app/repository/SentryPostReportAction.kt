/*
 * Sends a Sentry event as a report through the shared repository-call runner.
 */
package app.repository

import io.sentry.SentryEvent

class SentryPostReportAction(
    private val repository: RepositoryHolder,
    private val report: SentryEvent,
) {
    suspend operator fun invoke() {
        // Wraps the report in a ReportPostCoroutine built with the same repository.
        runRepositoryCall(
            repository,
            ReportPostCoroutine(
                repository = repository,
                report = report,
            ),
        )
    }
}
