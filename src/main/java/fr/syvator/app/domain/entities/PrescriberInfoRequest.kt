/*
 * Request carrying a prescriber identifier and its identifier type as strings.
 */
package fr.syvator.app.domain.entities

data class PrescriberInfoRequest(
    val identifier: String,
    val identifierType: String,
)
