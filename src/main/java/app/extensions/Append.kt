package app.extensions

import app.account.team.plusNotNull

/**
 * The list with [item] added at its end, or the list itself when [item] is null. Serves
 * VideoConferencingDetailsViewModel (the conference's users and the current user's slug).
 */
fun <T : Any> List<T>.append(item: T?): List<T> = plusNotNull(item)
