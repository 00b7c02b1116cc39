/*
 * A request for the Vidal search that starts from the default VidalFilter, the relevance sort,
 * page 1 and a random internal id.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class VidalSearchRequest(
    @Transient override val _internalId: Int = Random.nextInt(),
    override val filters: VidalFilter = VidalFilter(),
    override val sort: VidalSortType = VidalSortType.RELEVANCE,
    override val page : Int = 1
) : SlRequest<VidalFilter, VidalSortType>() {
    /**
     * Copies through the data class, so the given id, filters, sort and page replace all current
     * values.
     */
    override fun customCopy(id: Int, filters: VidalFilter, sort: VidalSortType, page: Int): SlRequest<VidalFilter, VidalSortType> =
        copy(_internalId = id, filters = filters, sort = sort, page = page)

}
