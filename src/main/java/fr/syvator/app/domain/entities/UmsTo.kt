package fr.syvator.app.domain.entities

/**
 * One user medical share as the search lists return it: `user` shares with `withUser`, per share
 * type, on behalf of the users in `froms`.
 */
data class UmsTo(
    val user: String,
    val withUser: String,
    val types: List<Type> = emptyList()
) {
    data class Type(
        val slug: String,
        val froms: List<From> = emptyList()
    )

    data class From(
        val slug: String
    )
}
