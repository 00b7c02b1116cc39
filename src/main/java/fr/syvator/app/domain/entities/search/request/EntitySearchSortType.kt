/*
 * Offers two entity orderings by creation date, each with a label resource. Adapter emits the json
 * pair list in place of the enum.
 */
package fr.syvator.app.domain.entities.search.request

import com.squareup.moshi.ToJson
import fr.syvator.app.R

enum class EntitySearchSortType : SlSort {

    EDIT_DATE_RECENT,
    EDIT_DATE_OLDEST
    ;

    override val isDefault get() = this == DEFAULT

    val strRes get() = when(this) {
        EDIT_DATE_RECENT -> R.string.medical_team_sort_edit_date_recent
        EDIT_DATE_OLDEST -> R.string.medical_team_sort_edit_date_oldest
    }

    override val json get() = when(this) {
        // EDIT_DATE_RECENT sends created with -1, and EDIT_DATE_OLDEST sends it with 1.
        EDIT_DATE_RECENT -> listOf( Created to -1 )
        EDIT_DATE_OLDEST -> listOf( Created to 1 )
    }

    object Adapter {

        @ToJson
        fun toJson(sort: EntitySearchSortType) = sort.json

    }

    companion object {

        val DEFAULT = EDIT_DATE_RECENT

        private const val Created = "created"
    }
}
