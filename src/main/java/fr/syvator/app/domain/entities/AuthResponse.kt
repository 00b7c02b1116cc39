/*
 * Carries authentication results; every field is nullable, so any of them may be absent.
 */
package fr.syvator.app.domain.entities

data class AuthResponse(
    val apiKey: String?,
    val lockerKey: String?,
    val doubleAuth: Boolean?,
    val emails: List<String>?,
    val phones: List<String>?,
    val sessions: List<String>?
)
