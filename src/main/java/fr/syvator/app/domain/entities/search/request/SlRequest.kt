/*
 * Sealed base for paged search requests pairing a typed filter and sort.
 */
package fr.syvator.app.domain.entities.search.request

sealed class SlRequest<FilterType : SlFilter<FilterType>, SortType : SlSort> {
    abstract val _internalId: Int
    abstract val filters: FilterType
    abstract val sort: SortType
    open val page: Int = 1

    /**
     * Every argument defaults to the current value, so callers pass only what changes, such as a
     * new page.
     */
    abstract fun customCopy(
        id: Int = _internalId,
        filters: FilterType = this.filters,
        sort: SortType = this.sort,
        page: Int = this.page,
    ): SlRequest<FilterType, SortType>
}
