/*
 * Holds a withUser string and a list of type strings, immutably.
 */
package fr.syvator.app.domain.entities.ums

data class UmsRequest(
    val withUser: String,
    val types: List<String>
)
