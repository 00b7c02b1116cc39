/*
 * Carries the from and to instants that bound a report search.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

data class MineDexSearchReportRequest(
    @IsoOffsetInstant
    val from: Instant,
    @IsoOffsetInstant
    val to: Instant
)
