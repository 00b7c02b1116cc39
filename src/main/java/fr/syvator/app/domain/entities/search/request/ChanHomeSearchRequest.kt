/*
 * Request for one page of the chan home list, built from its filter, sort and page number.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class ChanHomeSearchRequest(
    @Transient override val _internalId: Int = Random.nextInt(),
    override val filters: ChanHomeFilter = ChanHomeFilter(),
    override val sort: ChanHomeSortType = ChanHomeSortType.DEFAULT,
    override val page: Int = 1,
) : SlRequest<ChanHomeFilter, ChanHomeSortType>() {
    /**
     * Arguments map by position, so id lands in _internalId and the rest keep their order.
     */
    override fun customCopy(
        id: Int,
        filters: ChanHomeFilter,
        sort: ChanHomeSortType,
        page: Int
    ): SlRequest<ChanHomeFilter, ChanHomeSortType> =
        copy(id, filters, sort, page)
}
