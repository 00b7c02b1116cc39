/*
 * Holds a versioned form template whose formFields getter recomputes switchToRadio over fields on
 * every read, giving null when fields is null.
 */
package fr.syvator.app.domain.entities.form

data class Template(
    val slug: String,
    val version: String,
    val name: String,
    val fields: List<Field>? = null,
) {
    val formFields: List<Field>?
        get() = fields?.switchToRadio()

}
