/*
 * Groups the EditEntity payload, which carries only a required name.
 */
package fr.syvator.app.domain.entities

class EditEntityRequest {
    data class EditEntity(
        val name: String
    )
}
