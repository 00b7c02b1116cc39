/*
 * Holds one user found by search; verification status is nullable.
 */
package fr.syvator.app.domain.entities.search

data class UserSearchItem(
    val slug: String,
    val firstname: String,
    val lastname: String,
    val nickname: String,
    val isVerified: Boolean?
)
