/*
 * Immutable description of a service, listing its assistant and doctor identifiers and its allowed
 * exchange types.
 */
package fr.syvator.app.domain.entities

data class ExchangeService(
    val slug: String,
    val name: String,
    val assistants: List<String>,
    val doctors: List<String>,
    val doctorMandatory: Boolean,
    val isArchived: Boolean,
    val exchangeTypes: List<String>,
    val membersOnly: Boolean?
)
