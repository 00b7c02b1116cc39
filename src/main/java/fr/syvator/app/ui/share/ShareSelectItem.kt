package fr.syvator.app.ui.share

import app.ui.search.AggregatedUserSearchItem
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import sharing.SearchResult

/** One row of the share chat-select list: a chan, a user, or a shared file. */
sealed class ShareSelectItem {
    data class ShareChatItem(val chan: FullChan) : ShareSelectItem()
    data class ShareUserItem(val user: AggregatedUserSearchItem) : ShareSelectItem()
    data class ShareFileItem(val file: SharedFiles) : ShareSelectItem()

    /** The row as the search list shows it. */
    fun toSearchResult(): SearchResult = when (this) {
        is ShareChatItem -> SearchResult.Chan(chan)
        is ShareUserItem -> SearchResult.User(user)
        is ShareFileItem -> SearchResult.SharedFile(file)
    }
}
