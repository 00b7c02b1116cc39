package app.repository

/**
 * Base of the app's repositories; [flags] is kept for subclasses that pass one.
 */
open class BaseRepository(@Suppress("unused") private val flags: Int = 0) : BaseApiRepository()
