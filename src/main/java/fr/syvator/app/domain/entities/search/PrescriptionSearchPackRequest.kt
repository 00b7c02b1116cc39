/*
 * Holds a pack search with filters, a NAME_ASCENDING default sort and page 1; each instance gets a
 * random @Transient _id, so equal-looking requests still differ.
 */
package fr.syvator.app.domain.entities.search

import fr.syvator.app.domain.entities.filter.PrescriptionPackFilters
import kotlin.random.Random

data class PrescriptionSearchPackRequest(
    @Transient
    val _id: Int = Random.nextInt(),
    val filters: fr.syvator.app.domain.entities.filter.PrescriptionPackFilters,
    val sort: PrescriptionPackSortType = PrescriptionPackSortType.DEFAULT,
    val page: Int = 1,
)
