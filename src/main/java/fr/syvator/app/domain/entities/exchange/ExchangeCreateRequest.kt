/*
 * Service, subject and type are required, description and doctor may be null, and extra details
 * are string pairs.
 */
package fr.syvator.app.domain.entities.exchange

data class ExchangeCreateRequest(
    val additionalDetails: Map<String, String>,
    val description: String?,
    val doctor: String?,
    val service: String,
    val subject: String,
    val type: String
)
