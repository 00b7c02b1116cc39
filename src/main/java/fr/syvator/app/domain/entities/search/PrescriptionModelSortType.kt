/*
 * Maps the two orders for prescription models onto the "name" field, with 1 for NAME_ASCENDING and
 * -1 for NAME_DESCENDING. It also supplies a label resource and marks NAME_ASCENDING as the
 * default. The Moshi adapter emits the json pair list unchanged.
 */
package fr.syvator.app.domain.entities.search

import com.squareup.moshi.ToJson
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.SlSort

enum class PrescriptionModelSortType : SlSort {
    NAME_ASCENDING,
    NAME_DESCENDING,
    ;

    companion object {
        private const val Name = "name"

        val DEFAULT = NAME_ASCENDING
    }

    override val json: List<Pair<String, Int>>
        get() = when (this) {
            NAME_ASCENDING -> listOf(Name to 1)
            NAME_DESCENDING -> listOf(Name to -1)
        }

    val strRes: Int
        get() = when (this) {
            NAME_ASCENDING -> R.string.prescription_model_sort_name_ascending
            NAME_DESCENDING -> R.string.prescription_model_sort_name_descending
        }

    override val isDefault: Boolean get() = this == DEFAULT

    object Adapter {
        @ToJson
        fun toJson(sort: PrescriptionModelSortType): List<Pair<String, Int>> = sort.json
    }
}
