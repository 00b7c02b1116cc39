/*
 * Bundles a UserFilter, a sort and a page number into a search request. Each instance built
 * without an id draws one from QueryParamKeys.idGenerator, and that field is marked transient.
 */
package fr.syvator.app.domain.entities.search.request

import query.QueryParamKeys

data class UserHomeSearchRequest(
    @Transient
    override val _internalId: Int = QueryParamKeys.idGenerator.nextId(),
    override val filters: UserFilter = UserFilter(),
    override val sort: UserHomeSortType = UserHomeSortType.RELEVANCE,
    override val page: Int = 1
) : SlRequest<UserFilter, UserHomeSortType>() {
    override fun customCopy(
        id: Int,
        filters: UserFilter,
        sort: UserHomeSortType,
        page: Int
    ): SlRequest<UserFilter, UserHomeSortType> {
        // copy is called with positional arguments, so id lands in _internalId.
        return copy(id, filters, sort, page)
    }
}
