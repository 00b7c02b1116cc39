/*
 * Wraps a list of user slug strings in one immutable value.
 */
package fr.syvator.app.domain.entities.user

data class EnsureUserRequest(
    val userSlugs: List<String>
)
