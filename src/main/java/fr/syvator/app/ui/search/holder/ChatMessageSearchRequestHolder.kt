package fr.syvator.app.ui.search.holder

import app.search.viewmodel.BaseSearchViewModel
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.search.request.ChatMessageSearchSort

/**
 * The request holder of a message search (SearchListIdentifier.ChatMessageSearch and Attachments):
 * its filter is a ChatMessageSearchFilter, its sort a ChatMessageSearchSort.
 */
typealias ChatMessageSearchRequestHolder = BaseSearchViewModel<ChatMessageSearchFilter, ChatMessageSearchSort>
