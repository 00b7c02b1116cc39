/*
 * Bundles home filters, sort and page into one request; each instance draws a random _internalId
 * unless given one, so two requests with equal fields still differ under data-class equality.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class MineDexHomeSearchRequest(
    @Transient
    override val _internalId: Int = Random.nextInt(),
    override val filters: MineDexHomeFilters,
    override val sort: MineDexHomeSortType = MineDexHomeSortType.DEFAULT,
    override val page: Int = 1,
): SlRequest<MineDexHomeFilters, MineDexHomeSortType>() {

    override fun customCopy(
        id: Int,
        filters: MineDexHomeFilters,
        sort: MineDexHomeSortType,
        page: Int,
    ): SlRequest<MineDexHomeFilters, MineDexHomeSortType> {
        // Keeps the caller's id instead of drawing a new random one.
        return this.copy(
            _internalId = id,
            filters = filters,
            sort = sort,
            page = page,
        )
    }
}
