/*
 * Holds one prescription model: a required template and name, optional user, protocol,
 * instructions and untyped fields, plus tags and public, archived and starred flags.
 */
package fr.syvator.app.domain.entities.prescription

data class PrescriptionModel(
    val slug: String,
    val user: String? = null,
    val template: String,
    val protocol: Any? = null,
    val name: String,
    val instructions: String? = null,
    val fields: Any? = null,
    val isPublic: Boolean,
    val tags: List<String>,
    val isArchived: Boolean,
    val star: Boolean,
)
