/*
 * Defines the ordering options for prescription packs, both keyed on "name" and differing only in
 * the sign of the direction. Each option carries a label resource, and NAME_ASCENDING is the
 * default checked by isDefault. Moshi serializes an option as its single-pair json list.
 */
package fr.syvator.app.domain.entities.search

import com.squareup.moshi.ToJson
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.SlSort

enum class PrescriptionPackSortType : SlSort {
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
            NAME_ASCENDING -> R.string.prescription_pack_sort_name_ascending
            NAME_DESCENDING -> R.string.prescription_pack_sort_name_descending
        }

    override val isDefault: Boolean get() = this == DEFAULT

    object Adapter {
        @ToJson
        fun toJson(sort: PrescriptionPackSortType): List<Pair<String, Int>> = sort.json
    }
}
