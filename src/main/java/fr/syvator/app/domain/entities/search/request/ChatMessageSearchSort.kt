/*
 * Sort options for chat message search by date, each giving a label string, an arrow icon and a
 * single date/direction pair. Moshi writes a sort as that pair list through the nested Adapter.
 */
package fr.syvator.app.domain.entities.search.request

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.squareup.moshi.ToJson
import fr.syvator.app.R

enum class ChatMessageSearchSort : SlSort {

    CREATED_DESCENDING,

    CREATED_ASCENDING;

    @get:StringRes
    val strRes: Int
        get() = when (this) {
            CREATED_DESCENDING -> R.string.chat_message_search_sort_date_descending
            CREATED_ASCENDING -> R.string.chat_message_search_sort_date_ascending
        }

    @get:DrawableRes
    val iconRes: Int
        get() = when (this) {
            // The down arrow pairs with the newest-first order.
            CREATED_DESCENDING -> R.drawable.pl_icon_arrow_down
            CREATED_ASCENDING -> R.drawable.pl_icon_arrow_up
        }

    override val json: List<Pair<String, Int>>
        get() = when (this) {
            // -1 puts the latest dates first; CREATED_ASCENDING uses 1 for oldest first.
            CREATED_DESCENDING -> listOf(date to -1)
            CREATED_ASCENDING -> listOf(date to 1)
        }

    override val isDefault get() = this == DEFAULT

    companion object {
        private const val date = "date"

        /**
         * Newest first is the default, so isDefault holds only for CREATED_DESCENDING.
         */
        val DEFAULT = CREATED_DESCENDING
    }

    @Suppress("unused")
    object Adapter {

        @ToJson
        fun toJson(sort: ChatMessageSearchSort) = sort.json
    }
}
