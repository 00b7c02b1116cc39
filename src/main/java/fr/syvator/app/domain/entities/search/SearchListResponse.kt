/*
 * Holds one page of search results of any type with its paging counts, read and written through
 * SearchListResponseJsonAdapter.
 */
package fr.syvator.app.domain.entities.search

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class SearchListResponse<ResultType>(
    val results: List<ResultType>,
    val page: Int,
    val nbPerPage: Int,
    val total: Int,
    val nbPages: Int
)
