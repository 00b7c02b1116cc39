/*
 * Lists sort orders for search results, each mapped to a display label and a sort type string.
 */
package fr.syvator.app.domain.entities.ncbi

import androidx.annotation.StringRes
import fr.syvator.app.R

/**
 * Represents the filters to apply on search results.
 */
enum class NcbiSearchFilter {
    Relevance, Recent, Date;

    /**
     * String resource for the label of each filter.
     */
    @get:StringRes
    val stringRes: Int
        get() = when (this) {
            Relevance -> R.string.ncbi_search_type_filter_relevance
            Recent -> R.string.ncbi_search_type_filter_recent
            Date -> R.string.ncbi_search_type_filter_date
        }

    /**
     * Sort type string for each filter.
     */
    val searchType: String
        get() = when (this) {
            Relevance -> "relevance"
            Recent -> ""
            Date -> "PublicationDate"
        }
}
