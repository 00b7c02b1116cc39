/*
 * A request that wraps a list of chan slugs; the list itself cannot be null.
 */
package fr.syvator.app.domain.entities.chan

data class EnsureChanRequest(
    val chanSlugs: List<String>,
)
