package app.account.team

/**
 * This list with [item] appended when it is not null, else the list itself. Serves
 * VideoConferencingReadOnlyViewModel, which adds the current user's slug, once known, to the
 * conference's invited users.
 */
fun <T : Any> List<T>.plusNotNull(item: T?): List<T> = if (item == null) this else this + item
