/*
 * Describes a tag with an optional parent slug; children is marked transient and defaults to
 * empty.
 */
package fr.syvator.app.domain.entities.prescription

data class PrescriptionTag(
    val slug: String,
    val title: String,
    val parent: String?,
    @Transient val children: List<PrescriptionTag> = listOf()
)
