/*
 * Wraps a list of exchange type strings; equality compares the list contents.
 */
package fr.syvator.app.domain.entities.exchange

data class ExchangeFormRequest(
    val exchangeTypes: List<String>
)
