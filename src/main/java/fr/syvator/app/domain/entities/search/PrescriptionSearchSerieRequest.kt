/*
 * Asks for one page of a prescription series search. The random _id is part of equals, so two
 * requests with identical filters, sort and page still differ.
 */
package fr.syvator.app.domain.entities.search

import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import kotlin.random.Random

data class PrescriptionSearchSerieRequest(
    @Transient
    val _id: Int = Random.Default.nextInt(),
    val filters: PrescriptionHomeFilters,
    val sort: PrescriptionHomeSortType = PrescriptionHomeSortType.DEFAULT,
    val page: Int = 1
)
