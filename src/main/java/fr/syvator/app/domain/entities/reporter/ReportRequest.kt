package fr.syvator.app.domain.entities.reporter

import io.sentry.y4_2

/**
 * Release defaults to "5.0.24" when the caller passes none.
 */
data class ReportRequest(
    val data: y4_2,
    val release: String = "5.0.24",
)
