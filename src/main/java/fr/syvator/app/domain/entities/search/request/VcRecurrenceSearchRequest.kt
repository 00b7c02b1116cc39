/*
 * Bundles a required VcRecurrenceFilter with EmptySort and a page starting at 1 into a search
 * request. Each instance built without an id draws one from QueryParamKeys.idGenerator, and the id
 * field is marked transient.
 */
package fr.syvator.app.domain.entities.search.request

import query.QueryParamKeys

data class VcRecurrenceSearchRequest(
    @Transient
    override val _internalId: Int = QueryParamKeys.idGenerator.nextId(),
    override val filters: VcRecurrenceFilter,
    override val sort: EmptySort = EmptySort,
    override val page: Int = 1
) : SlRequest<VcRecurrenceFilter, EmptySort>() {
    override fun customCopy(
        id: Int,
        filters: VcRecurrenceFilter,
        sort: EmptySort,
        page: Int
    ): SlRequest<VcRecurrenceFilter, EmptySort> {
        return copy(id, filters, sort, page)
    }
}
