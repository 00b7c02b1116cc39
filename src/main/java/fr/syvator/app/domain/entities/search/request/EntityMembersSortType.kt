/*
 * Offers two member-list orderings, each with an icon and a label resource. The json value lists
 * field-to-direction pairs, which Adapter emits in place of the enum.
 */
package fr.syvator.app.domain.entities.search.request

import com.squareup.moshi.ToJson
import fr.syvator.app.R

enum class EntityMembersSortType : SlSort {

    NAME_ASCENDING,
    NAME_DESCENDING
    ;

    /**
     * DEFAULT is NAME_ASCENDING, so only that constant reports true.
     */
    override val isDefault get() = this == DEFAULT

    val iconRes get() = when(this) {
        NAME_ASCENDING -> R.drawable.pl_icon_arrow_up
        NAME_DESCENDING -> R.drawable.pl_icon_arrow_down
    }

    val strRes get() = when(this) {
        NAME_ASCENDING -> R.string.medical_team_members_sort_name_ascending
        NAME_DESCENDING -> R.string.medical_team_members_sort_name_descending
    }

    /**
     * Both orderings sort on isArchived with 1 first; only the name direction changes, 1 for
     * NAME_ASCENDING and -1 for NAME_DESCENDING.
     */
    override val json get() = when(this) {

        NAME_ASCENDING -> listOf(
                IsArchived to 1,
                Name to 1
        )

        NAME_DESCENDING -> listOf(
                IsArchived to 1,
                Name to -1
        )
    }

    object Adapter {

        @ToJson
        fun toJson(sort: EntityMembersSortType) = sort.json
    }

    companion object {

        val DEFAULT = NAME_ASCENDING

        private const val IsArchived = "isArchived"
        private const val Name = "name"
    }
}
