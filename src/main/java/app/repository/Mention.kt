/*
 * Immutable value with a nickname, a label and an optional avatarUrl.
 */
package app.repository

data class Mention(
    val nickname: String,
    val label: String,
    val avatarUrl: String?,
)
