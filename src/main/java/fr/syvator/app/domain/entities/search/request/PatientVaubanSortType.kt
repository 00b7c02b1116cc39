/*
 * Lists the patient sort orders and ties each one to a label string, an arrow icon and a JSON
 * form. That form is a list of (field, direction) pairs on "lastUpdate", with -1 for descending
 * and 1 for ascending. Adapter is a Moshi @ToJson hook, so a sort is written as that list rather
 * than as its enum name. DEFAULT is LastUpdateDescending, and isDefault compares against it.
 */
package fr.syvator.app.domain.entities.search.request

import com.squareup.moshi.ToJson
import fr.syvator.app.R

enum class PatientVaubanSortType : SlSort {
    LastUpdateDescending,
    LastUpdateAscending,
    ;

    val strRes: Int
        get() =
            when (this) {
                LastUpdateDescending -> R.string.patient_vauban_sort_type_last_update_descending
                LastUpdateAscending -> R.string.patient_vauban_sort_type_last_update_ascending
            }

    val iconRes: Int
        get() =
            when (this) {
                LastUpdateDescending -> R.drawable.pl_icon_arrow_down
                LastUpdateAscending -> R.drawable.pl_icon_arrow_up
            }

    override val isDefault: Boolean get() {
        return this == DEFAULT
    }

    override val json: List<Pair<String, Int>>
        get() =
            when (this) {
                LastUpdateDescending -> listOf(LastUpdate to -1)
                LastUpdateAscending -> listOf(LastUpdate to 1)
            }

    internal object Adapter {
        @ToJson
        fun toJson(sort: PatientVaubanSortType): List<Pair<String, Int>> {
            return sort.json
        }
    }

    companion object {
        private const val LastUpdate = "lastUpdate"

        val DEFAULT: PatientVaubanSortType = LastUpdateDescending
    }
}
