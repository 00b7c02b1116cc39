/*
 * Requests sent to the view model, such as a new message type.
 */
package fr.syvator.app.ui.chat.search

import fr.syvator.app.domain.entities.search.SearchMessageType

sealed class SearchEvent {
    data class SetFiltersMessageType(val type: SearchMessageType) : SearchEvent()
}
