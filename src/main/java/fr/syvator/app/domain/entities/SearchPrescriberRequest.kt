/*
 * Wraps one non-null identifier string as a value with data-class equality.
 */
package fr.syvator.app.domain.entities

data class SearchPrescriberRequest(
    val identifier: String
)
