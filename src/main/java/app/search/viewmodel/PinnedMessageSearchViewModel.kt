/*
 * Searches only pinned chat messages. Its built-in starting request is a SearchMessageRequest
 * whose filters fix the message type to Pin. The other constructor arguments are left at their
 * defaults.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.search.SearchMessageType
import fr.syvator.app.domain.entities.search.request.ChatMessageSearchSort
import fr.syvator.app.domain.entities.search.request.SearchMessageRequest

class PinnedMessageSearchViewModel : BaseSearchViewModel<ChatMessageSearchFilter,ChatMessageSearchSort>(
    request = SearchMessageRequest(
        filters = ChatMessageSearchFilter(
            messageType = SearchMessageType.Pin
        )
    )
)
