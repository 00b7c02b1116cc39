/*
 * A request that pairs the empty filter with the empty sort, starting at page 1 with a random
 * internal id.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class VidalEmptyRequest(
    @Transient override val _internalId: Int = Random.nextInt(),
    override val filters: VidalEmptyFilter = VidalEmptyFilter(),
    override val sort: VidalEmptySort = VidalEmptySort(),
    override val page : Int = 1
) : SlRequest<VidalEmptyFilter, VidalEmptySort>() {
    /**
     * Rebuilds through the data class copy, so the id passed in replaces the random one.
     */
    override fun customCopy(id: Int, filters: VidalEmptyFilter, sort: VidalEmptySort, page: Int): SlRequest<VidalEmptyFilter, VidalEmptySort> =
        copy(_internalId = id, filters = filters, sort = sort, page = page)
}
