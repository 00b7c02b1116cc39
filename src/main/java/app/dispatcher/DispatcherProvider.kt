package app.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that the repositories' own scopes run on. */
object DispatcherProvider {
    fun get(): CoroutineDispatcher = Dispatchers.IO
}
