/*
 * Holds a refund rate as three nullable strings: name, rate, value.
 */
package fr.syvator.app.domain.entities.search

data class RefundRate(
    val name: String?,
    val rate: String?,
    val value: String?
)
