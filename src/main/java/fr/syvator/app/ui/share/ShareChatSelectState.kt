package fr.syvator.app.ui.share

import sharing.SearchFilterState.SearchType
import sharing.SearchResult

/**
 * What the share chat-select screen shows: the tab ([type]) and the list it feeds ([kind]: chans
 * or users), the rows, the last search error, and where the share goes once the user chose
 * ([selected]: a chat, a shared file, or a new shared file); the screen finishes the share once it
 * is set.
 */
data class ShareChatSelectState(
    val type: SearchType = SearchType.CHAN,
    val kind: ShareChatSelectKind = ShareChatSelectKind.CHAN,
    val items: List<ShareSelectItem> = emptyList(),
    val error: String? = null,
    val selected: ShareTarget? = null,
) {
    /** The rows as the search list shows them. */
    val results: List<SearchResult> get() = items.map { it.toSearchResult() }

    /** Which list the rows come from. */
    enum class ShareChatSelectKind { CHAN, USER }
}
