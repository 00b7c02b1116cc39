package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class EntityMembersRequest(
        @Transient private val _internalId: Int = Random.nextInt(),
        private val filters: EntityMembersFilter = EntityMembersFilter(),
        private val sort: EntityMembersSortType = EntityMembersSortType.DEFAULT,
        private val page: Int = 1
) : SlRequest<EntityMembersFilter, EntityMembersSortType>() {

    /**
     * Keeps whatever id is passed in, so a copy can stay linked to the request it came from.
     */
    override fun customCopy( _internalId: Int, filters: EntityMembersFilter, sort: EntityMembersSortType, page: Int): SlRequest<EntityMembersFilter, EntityMembersSortType> =
            copy(_internalId = _internalId, filters = filters, sort = sort, page = page)

    override fun get_internalId(): Int {
        return _internalId
    }

    override fun getPage(): Int {
        return page
    }

    override fun getFilters(): EntityMembersFilter {
        return filters
    }

    override fun getSort(): EntityMembersSortType {
        return sort
    }
}
