/*
 * Holds a chat message search with filters, sort and page. Unlike the other requests here, filters
 * has no default and must be supplied. customCopy rebuilds the request through copy and keeps the
 * id the caller passes instead of drawing a new random one.
 */
package fr.syvator.app.domain.entities.search.request

import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import kotlin.random.Random

data class SearchMessageRequest(
@Transient
override val _internalId: Int = Random.nextInt(),
override val filters: ChatMessageSearchFilter,
override val sort: ChatMessageSearchSort = ChatMessageSearchSort.DEFAULT,
override val page: Int = 1,
) : SlRequest<ChatMessageSearchFilter, ChatMessageSearchSort>() {
    override fun customCopy(
        id: Int,
        filters: ChatMessageSearchFilter,
        sort: ChatMessageSearchSort,
        page: Int,
    ): SlRequest<ChatMessageSearchFilter, ChatMessageSearchSort> {
        return copy(
            _internalId = id,
            filters = filters,
            sort = sort,
            page = page,
        )
    }
}
