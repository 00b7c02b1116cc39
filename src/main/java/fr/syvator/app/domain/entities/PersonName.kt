/*
 * Sealed contract giving a full name alongside separate first and last names.
 */
package fr.syvator.app.domain.entities

sealed interface PersonName {
    val fullName: String
    val firstName: String
    val lastName: String
}
