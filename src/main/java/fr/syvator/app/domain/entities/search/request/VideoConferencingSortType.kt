/*
 * Defines the two sort orders for video-conferencing searches. Each order maps to a list of
 * field-to-direction pairs, where 1 means ascending and -1 descending, and to a display string
 * resource. The Moshi adapter object writes that list instead of the enum name.
 */
package fr.syvator.app.domain.entities.search.request

import androidx.annotation.StringRes
import fr.syvator.app.R
import com.squareup.moshi.ToJson

enum class VideoConferencingSortType : SlSort {

    CREATED_ASCENDING,
    CREATED_DESCENDING;

    companion object {
        private const val Date = "date"
        private const val Status = "status"

        val DEFAULT = CREATED_ASCENDING
    }

    override val json: List<Pair<String, Int>>
        get() = when (this) {
            CREATED_ASCENDING -> listOf(Date to 1, Status to 1)
            // Status always comes second and stays ascending; only the direction of the date
            // changes.
            CREATED_DESCENDING -> listOf(Date to -1, Status to 1)
        }

    @get:StringRes
    val strRes: Int
        get() = when (this) {
            CREATED_ASCENDING -> R.string.video_conferencing_sort_created_ascending
            CREATED_DESCENDING -> R.string.video_conferencing_sort_created_descending
        }

    object Adapter {
        @ToJson
        fun toJson(sort: VideoConferencingSortType): List<Pair<String, Int>> = sort.json
    }

    override val isDefault: Boolean
        get()= this == CREATED_ASCENDING
}
