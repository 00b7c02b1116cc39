/*
 * Actions from the view model's eventFlow that change the search filter.
 */
package fr.syvator.app.ui.chat.search

import fr.syvator.app.domain.entities.search.SearchMessageType

sealed class SearchFilterAction {
    data class SetFiltersMessageType(val type: SearchMessageType) : SearchFilterAction()
}
