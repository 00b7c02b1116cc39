/*
 * Lists the sort orders for the user home search. Each maps to a display string and to an ordered
 * list of field-name pairs, and Adapter writes that list as its Moshi JSON. The three RELEVANCE
 * variants all count as default and share one label. displayValues offers only RELEVANCE, LASTNAME
 * and FIRSTNAME.
 */
package fr.syvator.app.domain.entities.search.request

import com.squareup.moshi.ToJson
import fr.syvator.app.R

enum class UserHomeSortType : SlSort {
    RELEVANCE,
    RELEVANCE_LASTNAME,
    RELEVANCE_FIRSTNAME,
    LASTNAME,
    FIRSTNAME;

    override val isDefault: Boolean
        get() = isDefault(this)

    val strRes: Int
        get() = when (this) {
            RELEVANCE -> R.string.user_home_sort_relevance
            RELEVANCE_LASTNAME -> R.string.user_home_sort_relevance
            RELEVANCE_FIRSTNAME -> R.string.user_home_sort_relevance
            LASTNAME -> R.string.user_home_sort_lastname
            FIRSTNAME -> R.string.user_home_sort_firstname
        }

    /**
     * Every pair carries 1 as its value. RELEVANCE and RELEVANCE_LASTNAME give the same order:
     * status, lastname, firstname. RELEVANCE_FIRSTNAME swaps the two names after status.
     */
    override val json: List<Pair<String, Int>>
        get() = when (this) {
            RELEVANCE -> listOf(
                Pair(Status, 1),
                Pair(Lastname, 1),
                Pair(Firstname, 1)
            )

            RELEVANCE_LASTNAME -> listOf(
                Pair(Status, 1),
                Pair(Lastname, 1),
                Pair(Firstname, 1)
            )

            RELEVANCE_FIRSTNAME -> listOf(
                Pair(Status, 1),
                Pair(Firstname, 1),
                Pair(Lastname, 1)
            )

            LASTNAME -> listOf(Pair(Lastname, 1), Pair(Firstname, 1))
            FIRSTNAME -> listOf(Pair(Firstname, 1), Pair(Lastname, 1))
        }


    object Adapter {
        @ToJson
        fun toJson(sort: UserHomeSortType) = sort.json
    }

    companion object {
        val displayValues: List<UserHomeSortType> = listOf(RELEVANCE, LASTNAME, FIRSTNAME)
        private const val Status = "status"
        private const val Lastname = "lastname"
        private const val Firstname = "firstname"

        /**
         * Backs the isDefault property; LASTNAME and FIRSTNAME are the only values that give
         * false.
         */
        fun isDefault(sortType: UserHomeSortType): Boolean {
            return when (sortType) {
                RELEVANCE,
                RELEVANCE_LASTNAME,
                RELEVANCE_FIRSTNAME -> true

                else -> false
            }
        }
    }
}
