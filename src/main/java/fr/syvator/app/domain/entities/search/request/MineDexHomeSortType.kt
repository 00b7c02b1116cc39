/*
 * Enumerates the home list's sort orders; each one supplies the key and direction pairs sent in
 * the request and a string resource for its label. The sort is written to JSON as those pairs
 * rather than as its enum name.
 */
package fr.syvator.app.domain.entities.search.request

import androidx.annotation.StringRes
import com.squareup.moshi.ToJson
import fr.syvator.app.R

enum class MineDexHomeSortType: SlSort {
    AddMostRecent,
    AddOldest,
    NameAscending,
    NameDescending,
    Protocol;
    companion object {
        private const val PatientLastname = "patientLastname"
        private const val ProtocolKey = "protocol"
        private const val Slug = "slug"
        private const val Date = "date"

        /**
         * isDefault compares against this value, so changing it changes which sort counts as
         * default and is used when a request is built without one.
         */
        val DEFAULT = AddMostRecent
    }

    /**
     * Date and name sorts use 1 where the constant says oldest or ascending and -1 for the
     * reverse; Protocol gives two keys, protocol then slug, in list order.
     */
    override val json: List<Pair<String, Int>> get() {
        return when(this) {
            AddMostRecent -> listOf(Date to -1)
            AddOldest -> listOf(Date to 1)
            NameAscending -> listOf(PatientLastname to 1)
            NameDescending -> listOf(PatientLastname to -1)
            Protocol -> listOf(ProtocolKey to 1, Slug to 1)
        }
    }

    @StringRes
    fun getStrRes(): Int = when(this) {
        AddMostRecent -> R.string.pain_care_home_sort_created_most_recent
        AddOldest -> R.string.pain_care_home_sort_created_oldest
        NameAscending -> R.string.pain_care_home_sort_name_ascending
        NameDescending -> R.string.pain_care_home_sort_name_descending
        Protocol -> R.string.pain_care_home_sort_protocol
    }

    override val isDefault: Boolean get() = this == DEFAULT

    /**
     * Only writing is defined here: the sort is serialized as its json pairs, not as its enum
     * name.
     */
    object Adapter {
        @ToJson
        fun toJson(sort: MineDexHomeSortType): List<Pair<String, Int>> {
            return sort.json
        }
    }
}
