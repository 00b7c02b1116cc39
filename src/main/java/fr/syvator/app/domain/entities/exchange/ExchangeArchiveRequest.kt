/*
 * Wraps a string-to-string map of closing values; equality compares the map contents.
 */
package fr.syvator.app.domain.entities.exchange

data class ExchangeArchiveRequest(
    val closingValues: Map<String, String>
)
