/*
 * Request value whose only content is a list of entity slugs.
 */
package fr.syvator.app.domain.entities.directory

data class EnsureEntityRequest(
    val entitySlugs: List<String>
)
