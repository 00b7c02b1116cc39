/*
 * Holds a shared files search. Here _internalId is the last constructor parameter, so positional
 * construction starts with filters. customCopy returns the concrete request type, so callers need
 * no cast.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class SharedFilesSearchListRequest(
    override val filters: SharedFilesFilter = SharedFilesFilter(),
    override val sort: SharedFilesSortType = SharedFilesSortType.DEFAULT,
    override val page: Int = 1,
    @Transient
    override val _internalId: Int = Random.nextInt()
) : SlRequest<SharedFilesFilter, SharedFilesSortType>() {
    override fun customCopy(
        id: Int,
        filters: SharedFilesFilter,
        sort: SharedFilesSortType,
        page: Int,
    ): SharedFilesSearchListRequest {
      return  copy(filters = filters, sort = sort, page = page, _internalId = id)
    }
}
