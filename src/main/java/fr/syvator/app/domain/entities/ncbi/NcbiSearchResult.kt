/*
 * Holds one search hit with its full author string and a string of the first ten authors.
 */
package fr.syvator.app.domain.entities.ncbi

data class NcbiSearchResult(
    val title: String,
    val authors: List<Authors>,
    val id: String,
) {
    val authorsList = authors.joined()
    val limitedAuthorList = authors.take(10).joined()
}
