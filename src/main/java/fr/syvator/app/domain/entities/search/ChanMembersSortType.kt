/*
 * Defines two orders for chan member results. Each has a label and a list of field-direction pairs
 * that Moshi writes through the nested Adapter, and ADMIN is the default.
 */
package fr.syvator.app.domain.entities.search

import androidx.annotation.StringRes
import com.squareup.moshi.ToJson
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.SlSort

enum class ChanMembersSortType : SlSort {
    ADMIN,
    MEMBER;

    companion object {
        private const val Moderator = "moderator"
        private const val Slug = "slug"

        val DEFAULT = ADMIN
    }

    val strRes: Int
        @StringRes get() = when (this) {
            ADMIN -> R.string.chat_chan_members_sort_admin
            MEMBER -> R.string.chat_chan_members_sort_member
        }

    override val json: List<Pair<String, Int>>
        get() = when (this) {
            // ADMIN gives [(moderator, -1), (slug, 1)]. MEMBER flips only the moderator sign, so
            // slug is always the second key, in direction 1.
            ADMIN -> listOf(Moderator to -1, Slug to 1)
            MEMBER -> listOf(Moderator to 1, Slug to 1)
        }

    override val isDefault: Boolean get() {
        return this == DEFAULT
    }

    object Adapter {
        @ToJson
        fun toJson(sort: ChanMembersSortType): List<Pair<String, Int>> {
            return sort.json
        }
    }
}
