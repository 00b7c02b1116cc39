/*
 * Holds a health-check result made of an overall status, one optional incident and a list of
 * incidents.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant

import java.time.Instant

/**
 * Health-check response.
 */
data class HealthCheckResponse(
    val status: HealthCheckStatus,
    val incident: Incident?,
    val incidents: List<Incident>,
) {

    /**
     * Each incident carries its own state, separate from the response's overall status, and
     * timestamps that may be absent.
     */
    data class Incident(
        val slug: String,
        val title: String?,
        val description: String?,
        val message: String?,
        val state: HealthCheckStatus,
        @param:IsoOffsetInstant val startedAt: Instant?,
        @param:IsoOffsetInstant val endedAt: Instant?,
        @param:IsoOffsetInstant val updatedAt: Instant?,
    )
}
