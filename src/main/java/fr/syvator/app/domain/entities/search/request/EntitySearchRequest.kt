/*
 * Bundles entity search filters, sort and page into an SlRequest, with a random default id. Copies
 * go through the data-class copy.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class EntitySearchRequest(
    @Transient override val _internalId: Int = Random.nextInt(),
    override val filters: EntitySearchFilter = EntitySearchFilter(),
    override val sort: EntitySearchSortType = EntitySearchSortType.EDIT_DATE_RECENT,
    override val page: Int = 1
) : SlRequest<EntitySearchFilter, EntitySearchSortType>() {

    override fun customCopy( _internalId: Int, filters: EntitySearchFilter, sort: EntitySearchSortType, page: Int): SlRequest<EntitySearchFilter, EntitySearchSortType> =
            copy(_internalId = _internalId, filters = filters, sort = sort, page = page)
}
