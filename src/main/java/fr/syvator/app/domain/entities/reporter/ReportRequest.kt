/*
 * Pairs a Sentry event with a release string that has a default.
 */
package fr.syvator.app.domain.entities.reporter

import io.sentry.SentryEvent

data class ReportRequest(
    val data: SentryEvent,
    val release: String = "5.0.24",
)
