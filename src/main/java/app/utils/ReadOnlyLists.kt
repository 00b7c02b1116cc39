package app.utils

/** A copy that later changes to the source list do not reach. */
fun <T> List<T>.toReadOnlyList(): List<T> = toList()
