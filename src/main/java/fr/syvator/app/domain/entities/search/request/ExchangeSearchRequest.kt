/*
 * Describes one page of a sorted exchange search built from ExchangeFilters and ExchangeSortType.
 * Each instance gets a random _internalId unless one is given. customCopy lets shared SlRequest
 * code rebuild it with a chosen id, filters, sort and page.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

public data class ExchangeSearchRequest(
    @Transient override val _internalId: Int = Random.nextInt(),
    override val filters: ExchangeFilters,
    override val sort: ExchangeSortType = ExchangeSortType.DEFAULT,
    override val page: Int = 1,
) : SlRequest<ExchangeFilters, ExchangeSortType>() {

    override fun customCopy(
        id: Int,
        filters: ExchangeFilters,
        sort: ExchangeSortType,
        page: Int,
    ): SlRequest<ExchangeFilters, ExchangeSortType> = copy(
        _internalId = id,
        filters = filters,
        sort = sort,
        page = page,
    )

}
