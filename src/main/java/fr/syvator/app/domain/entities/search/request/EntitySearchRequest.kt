package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class EntitySearchRequest(
    @Transient private val _internalId: Int = Random.nextInt(),
    private val filters: EntitySearchFilter = EntitySearchFilter(),
    private val sort: EntitySearchSortType = EntitySearchSortType.EDIT_DATE_RECENT,
    private val page: Int = 1
) : SlRequest<EntitySearchFilter, EntitySearchSortType>() {

    /**
     * Keeps whatever id is passed in, so a copy can stay linked to the request it came from.
     */
    override fun customCopy( _internalId: Int, filters: EntitySearchFilter, sort: EntitySearchSortType, page: Int): SlRequest<EntitySearchFilter, EntitySearchSortType> =
            copy(_internalId = _internalId, filters = filters, sort = sort, page = page)

    override fun get_internalId(): Int {
        return _internalId
    }

    override fun getPage(): Int {
        return page
    }

    override fun getFilters(): EntitySearchFilter {
        return filters
    }

    override fun getSort(): EntitySearchSortType {
        return sort
    }
}
