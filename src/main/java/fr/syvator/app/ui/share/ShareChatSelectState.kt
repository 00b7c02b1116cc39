package fr.syvator.app.ui.share

import sharing.SearchFilterState.SearchType
import sharing.SearchResult

/**
 * What the share chat-select screen shows: the tab ([type]) and the list it feeds ([kind]: chans
 * or users), the rows, the last search error, and what the user chose: a target ([selected]) or
 * the creation of a shared file ([createSharedFile]). The screen finishes the share once either is
 * set.
 */
data class ShareChatSelectState(
    val type: SearchType = SearchType.CHAN,
    val kind: ShareChatSelectKind = ShareChatSelectKind.CHAN,
    val items: List<ShareSelectItem> = emptyList(),
    val error: String? = null,
    val selected: SearchResult? = null,
    val createSharedFile: Boolean = false,
) {
    /** The rows as the search list shows them. */
    val results: List<SearchResult> get() = items.map { it.toSearchResult() }

    /** Which list the rows come from. */
    enum class ShareChatSelectKind { CHAN, USER }
}
