package app.repository

import results.Outcome

/**
 * Sends [report] on the IO dispatcher through [repository]'s error handling, as
 * RepositoryHolder.captureMessage does; a failure comes back as an [Outcome.OutcomeError]
 * (SentryPostReportAction's call).
 */
suspend fun runRepositoryCall(repository: BaseApiRepository, report: ReportPostCoroutine): Outcome<Unit> =
    BaseRepository.runInDispatcher(repository) { report() }
