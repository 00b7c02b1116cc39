/*
 * Defines the two sort orders for the invitation search list, both on the invitation creation
 * field. Each order gives the field-direction pairs sent in a search request, plus string and icon
 * resources for its UI label. isDefault compares against CREATED_DESCENDING. The Moshi adapter
 * writes an order as a JSON object rather than a list.
 */
package fr.syvator.app.domain.entities.search

import com.squareup.moshi.ToJson
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.SlSort

enum class InvitationSearchListSortType : SlSort {

    CREATED_ASCENDING,
    CREATED_DESCENDING,
    ;

    companion object {
        private const val Created = "invitation.created"

        val DEFAULT = InvitationSearchListSortType.CREATED_DESCENDING
    }

    override val json: List<Pair<String, Int>>
        get() = when (this) {
            CREATED_ASCENDING -> listOf(Created to 1)
            CREATED_DESCENDING -> listOf(Created to -1)
        }

    val strRes: Int
        get() = when (this) {
            CREATED_ASCENDING -> R.string.chan_member_settings_sort_created_ascending
            CREATED_DESCENDING -> R.string.chan_member_settings_sort_created_descending
        }

    val iconRes: Int
        get() = when (this) {
            CREATED_ASCENDING -> R.drawable.pl_icon_arrow_up
            CREATED_DESCENDING -> R.drawable.pl_icon_arrow_down
        }

    override val isDefault: Boolean get() = this == DEFAULT

    object Adapter {
        @ToJson
        fun toJson(sort: InvitationSearchListSortType): Map<String, Int> {
            // Only the first pair is kept, which is the whole list for both orders here. For
            // example, CREATED_DESCENDING becomes {"invitation.created": -1}, and an empty list
            // would give an empty map.
            return sort.json.firstOrNull()?.let { mapOf(it.first to it.second) }.orEmpty()
        }
    }
}
