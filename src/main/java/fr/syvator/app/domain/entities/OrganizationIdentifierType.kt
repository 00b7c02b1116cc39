/*
 * Lists the organization identifier types, where each label is its raw string.
 */
package fr.syvator.app.domain.entities

enum class OrganizationIdentifierType(
    val raw: String
) {
    FINESS("FINESS"),
    SIRET("SIRET"),
    SIREN( "SIREN"),
    AM("AM");

    val label: String = raw
}
