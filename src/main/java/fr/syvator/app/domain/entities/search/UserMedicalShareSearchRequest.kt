/*
 * Asks for one page of a user medical share search: optional global query and sort pairs, with
 * paging starting at 1.
 */
package fr.syvator.app.domain.entities.search

data class UserMedicalShareSearchRequest(
    val filters: Filter = Filter(),
    val sort: List<Pair<String, Int>> = emptyList(),
    val page: Int = 1
) {
    data class Filter(
        val globalQuery: String? = null
    )
}
