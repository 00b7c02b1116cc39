/*
 * Holds a required list of document slugs, which has no default.
 */
package fr.syvator.app.domain.entities.rx

data class RxGenerateRequest(
    val documentSlugs: List<String>,
)
