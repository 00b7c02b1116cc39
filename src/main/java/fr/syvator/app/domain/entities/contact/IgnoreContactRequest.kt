/*
 * Carries a list of contact slugs and one ignore flag shared by every listed slug.
 */
package fr.syvator.app.domain.entities.contact

data class IgnoreContactRequest(
    val contactSlugs: List<String>,
    val ignore: Boolean
)
