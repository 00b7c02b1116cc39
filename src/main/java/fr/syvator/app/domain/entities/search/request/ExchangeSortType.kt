/*
 * Lists the sort orders for exchange search. Each order maps to a display string and to a list of
 * field and direction pairs. Adapter lets Moshi write a sort as that list instead of as an enum
 * name.
 */
package fr.syvator.app.domain.entities.search.request

import androidx.annotation.StringRes
import fr.syvator.app.R
import com.squareup.moshi.ToJson

public enum class ExchangeSortType : SlSort {
    CreatedMostRecent,
    CreatedOldest,
    NameAscending,
    NameDescending
    ;

    override val isDefault get() = this == DEFAULT

    @StringRes
    fun getStrRes(): Int = when (this) {
        CreatedMostRecent -> R.string.exchange_home_sort_created_most_recent
        CreatedOldest -> R.string.exchange_home_sort_created_oldest
        NameAscending -> R.string.exchange_home_sort_name_ascending
        NameDescending -> R.string.exchange_home_sort_name_descending
    }

    /**
     * Each order includes isArchived with 1. It comes after created in the created orders and
     * before name in the name orders, so pair order differs between them. -1 appears only with the
     * most-recent and descending orders.
     */
    override val json: List<Pair<String, Int>> get() = when (this) {
        CreatedMostRecent -> listOf(
            Created to -1,
            IsArchived to 1,
        )
        CreatedOldest -> listOf(
            Created to 1,
            IsArchived to 1,
        )
        NameAscending -> listOf(
            IsArchived to 1,
            Name to 1,
        )
        NameDescending -> listOf(
            IsArchived to 1,
            Name to -1,
        )
    }

    public object Adapter {
        /**
         * Takes effect only once this object is added to a Moshi.Builder.
         */
        @ToJson
        public fun toJson(sort: ExchangeSortType) = sort.json
    }

    public companion object {
        /**
         * isDefault compares against this value, so only CreatedMostRecent reports true.
         */
        public val DEFAULT = CreatedMostRecent

        private const val Created = "created"
        private const val IsArchived = "isArchived"
        private const val Name = "name"
    }

}
