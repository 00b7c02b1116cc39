/*
 * Paged search over ChatMessageSearchFilter and ChatMessageSearchSort requests. It starts from the
 * caller's request, and all behaviour is inherited.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.search.request.ChatMessageSearchSort
import fr.syvator.app.domain.entities.search.request.SlRequest

class ChatMessageSearchViewModel(
    request : SlRequest<ChatMessageSearchFilter,ChatMessageSearchSort>
) : BaseSearchViewModel<ChatMessageSearchFilter,ChatMessageSearchSort>(request)
