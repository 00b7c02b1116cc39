/*
 * Holds one patient search with filters, sort and page, all defaulted, so a no-argument instance
 * is page 1 of an empty filter in DEFAULT order. customCopy lets the caller set _internalId, which
 * is otherwise random per instance and takes part in equals.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class PatientVaubanSearchRequest(
@Transient
override val _internalId: Int = Random.nextInt(),
override val filters: PatientVaubanFilter = PatientVaubanFilter(),
override val sort: PatientVaubanSortType = PatientVaubanSortType.DEFAULT,
override val page: Int = 1,
) : SlRequest<PatientVaubanFilter, PatientVaubanSortType>() {
    override fun customCopy(
        id: Int,
        filters: PatientVaubanFilter,
        sort: PatientVaubanSortType,
        page: Int,
    ): SlRequest<PatientVaubanFilter, PatientVaubanSortType> =
        copy(
            _internalId = id,
            filters = filters,
            sort = sort,
            page = page,
        )
}
