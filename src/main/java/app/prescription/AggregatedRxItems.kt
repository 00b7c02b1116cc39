/*
 * Result of a series lookup: its CDN URL, items and draft flag, all empty by default.
 */
package app.prescription

import fr.syvator.app.domain.entities.prescription.PrescriptionItem

data class AggregatedRxItems(
    val cdnUrl: String? = null,
    val items: List<PrescriptionItem> = emptyList(),
    val hasDraft: Boolean = false
)
