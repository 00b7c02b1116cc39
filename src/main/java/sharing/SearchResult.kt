package sharing

import app.ui.search.AggregatedUserSearchItem
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.sharedfiles.SharedFiles

/** A target the share screen's search lists: a chan, a user, or a shared file. */
sealed class SearchResult {
    data class Chan(val chan: FullChan) : SearchResult()
    data class User(val user: AggregatedUserSearchItem) : SearchResult()
    data class SharedFile(val file: SharedFiles) : SearchResult()
}
