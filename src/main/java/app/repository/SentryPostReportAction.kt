package app.repository

import io.sentry.y4_2

class SentryPostReportAction(
    private val repository: ReporterRepository,
    private val report: y4_2,
) {
    /**
     * The report goes through runRepositoryCall, which receives the same repository instance as
     * ReportPostCoroutine.
     */
    suspend operator fun invoke() {
        runRepositoryCall(
            repository,
            ReportPostCoroutine(
                repository = repository,
                report = report,
            ),
        )
    }
}
