/*
 * Pairs a locker key with a token, both required non-null strings.
 */
package fr.syvator.app.domain.entities

data class DoubleAuthRequestBody(
    val lockerKey: String,
    val token: String,
)
