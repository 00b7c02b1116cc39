/*
 * Sets out the orders for the Vidal search. Each order maps to a list of field and direction pairs
 * plus a label. ASC entries use 1 and DESC entries use -1. The nested Adapter lets Moshi write a
 * sort as that list.
 */
package fr.syvator.app.domain.entities.search.request

import androidx.annotation.StringRes

import com.squareup.moshi.ToJson

import fr.syvator.app.R

enum class VidalSortType : SlSort {
    TITLE_ASC,
    TITLE_DESC,
    PRICE_ASC,
    PRICE_DESC,
    RELEVANCE;

    override val isDefault: Boolean
        get() = Companion.isDefault(this)

    override val json: List<Pair<String, Int>>
        get() = when (this) {
            // Relevance sends no fields. For example, PRICE_DESC gives a single pair of "price"
            // and -1.
            RELEVANCE -> emptyList()
            TITLE_ASC -> listOf(Title to 1)
            TITLE_DESC -> listOf(Title to -1)
            PRICE_ASC -> listOf(Price to 1)
            PRICE_DESC -> listOf(Price to -1)
        }

    @get: StringRes
    val strRes: Int
        get() = when (this) {
            RELEVANCE -> R.string.vidal_sort_relevance
            TITLE_ASC -> R.string.vidal_sort_title_asc
            TITLE_DESC -> R.string.vidal_sort_title_desc
            PRICE_ASC -> R.string.vidal_sort_price_asc
            PRICE_DESC -> R.string.vidal_sort_price_desc
        }

    companion object {
        private const val Title = "title"
        private const val Price = "price"

        /**
         * Puts RELEVANCE first, while it comes last in the declaration order.
         */
        val displayValues: List<VidalSortType> = listOf(RELEVANCE, TITLE_ASC, TITLE_DESC, PRICE_ASC, PRICE_DESC)

        /**
         * Only RELEVANCE is default, which matches the default sort of VidalSearchRequest.
         */
        fun isDefault(sortType: VidalSortType): Boolean =
            sortType == RELEVANCE
    }

    object Adapter {
        @ToJson
        fun toJson(sort: VidalSortType) = sort.json
    }
}
