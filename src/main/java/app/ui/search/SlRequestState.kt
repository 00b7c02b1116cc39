package app.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.domain.entities.search.request.SlFilter
import fr.syvator.app.domain.entities.search.request.SlSort

/**
 * What a search list shows at one moment: the query being typed, the filters and sort of its
 * request, its items, and whether it is refreshing or searching.
 */
class SlRequestState(
    val query: MutableState<TextFieldValue>,
    val isRefreshing: Boolean,
    searchFilters: SlFilter<*>?,
    @JvmField val sort: SlSort?,
    val items: List<Any?>,
    val isSearching: Boolean,
) {
    /** The request's filters (what the filter screen is opened with). */
    @JvmField
    val filters: SlFilter<*>? = searchFilters
}
