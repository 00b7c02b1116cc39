package fr.syvator.app.domain.entities.search

import fr.syvator.app.domain.entities.filter.PrescriptionModelFilters
import kotlin.random.Random

data class PrescriptionSearchModelRequest(
    @Transient
    val _id: Int = Random.nextInt(),
    val filters: fr.syvator.app.domain.entities.filter.PrescriptionModelFilters,
    val sort: PrescriptionModelSortType = PrescriptionModelSortType.DEFAULT,
    val page: Int = 1,
)
