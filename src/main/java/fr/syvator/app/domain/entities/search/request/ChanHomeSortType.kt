/*
 * Sort options for the chan home list, each giving a label string, an arrow icon and an ordering
 * as field/direction pairs. The nested Adapter lets Moshi write a sort as its json pair list, so
 * the sort and its serialized ordering come from the same when branches.
 */
package fr.syvator.app.domain.entities.search.request

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.squareup.moshi.ToJson
import fr.syvator.app.R

enum class ChanHomeSortType : SlSort {

    NAME_ASCENDING,

    NAME_DESCENDING;

    @get:StringRes
    val strRes: Int
        get() = when (this) {
            NAME_ASCENDING -> R.string.chan_home_sort_name_ascending
            NAME_DESCENDING -> R.string.chan_home_sort_name_descending
        }

    @get:DrawableRes
    val iconRes: Int
        get() = when (this) {
            NAME_ASCENDING -> R.drawable.pl_icon_arrow_up
            NAME_DESCENDING -> R.drawable.pl_icon_arrow_down
        }

    // Archived items always come first; only the name order changes.
    override val json: List<Pair<String, Int>>
        get() = when (this) {
            // 1 orders ascending and -1 descending, so NAME_DESCENDING yields (isArchived, 1) then
            // (name, -1).
            NAME_ASCENDING -> listOf(IsArchived to 1, Name to 1)
            NAME_DESCENDING -> listOf(IsArchived to 1, Name to -1)
        }

    override val isDefault get() = this == DEFAULT

    companion object {
        private const val IsArchived = "isArchived"
        private const val Name = "name"

        /**
         * isDefault is true only for NAME_ASCENDING.
         */
        val DEFAULT = NAME_ASCENDING
    }

    @Suppress("unused")
    object Adapter {
        @ToJson
        fun toJson(sort: ChanHomeSortType) = sort.json
    }
}
