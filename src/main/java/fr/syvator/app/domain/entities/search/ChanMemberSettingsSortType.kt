/*
 * Defines the two orders for chan member settings results. Each order has a label string, an arrow
 * icon and a list of field-direction pairs, and Moshi writes that list through the nested Adapter.
 * The descending order is the default.
 */
package fr.syvator.app.domain.entities.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.squareup.moshi.ToJson
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.SlSort

enum class ChanMemberSettingsSortType : SlSort {
    CREATED_ASCENDING,
    CREATED_DESCENDING;

    companion object {
        private const val Created = "created"
        private const val Type = "type"

        val DEFAULT = CREATED_DESCENDING
    }

    val strRes: Int
        @StringRes get() = when (this) {
            CREATED_ASCENDING -> R.string.chan_member_settings_sort_created_ascending
            CREATED_DESCENDING -> R.string.chan_member_settings_sort_created_descending
        }

    @DrawableRes
    fun getIconRes(): Int = when (this) {
        CREATED_ASCENDING -> R.drawable.pl_icon_arrow_up
        CREATED_DESCENDING -> R.drawable.pl_icon_arrow_down
    }

    /**
     * Only the sign on created changes between the two orders. CREATED_DESCENDING gives [(created,
     * -1), (type, 1)], so type is always the second key, sorted in direction 1.
     */
    override val json: List<Pair<String, Int>>
        get() = when (this) {
            CREATED_ASCENDING -> listOf(Created to 1, Type to 1)
            CREATED_DESCENDING -> listOf(Created to -1, Type to 1)
        }

    override val isDefault: Boolean get() {
        return this == DEFAULT
    }

    object Adapter {
        @ToJson
        fun toJson(sort: ChanMemberSettingsSortType): List<Pair<String, Int>> {
            return sort.json
        }
    }
}
