/*
 * A searched user within one named entity, with its roles and origins that each carry one role.
 */
package fr.syvator.app.domain.entities

data class SearchUser(
    val userSlug: String,
    val entitySlug: String,
    val entityName: String,
    val roles: List<String>,
    val froms: List<From>,
) {
    data class From(
        val slug: String,
        val name: String,
        val role: String
    )
}
