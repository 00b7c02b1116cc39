/*
 * Carries the prescription documents returned by a renew-series call.
 */
package fr.syvator.app.domain.entities.prescription

data class PrescriptionRenewSeriesResponse(
        val documents: List<PrescriptionDocument>)
