package app.storage

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/**
 * The cached thread pool behind dispatcher makes threads on demand with no upper limit, and ends
 * threads left idle for sixty seconds.
 */
object CoroutineConfig {

    /**
     * Dispatcher for CPU-bound work, [Dispatchers.Default]
     */
    val tag: CoroutineDispatcher = Dispatchers.Default

    /**
     * Dispatcher for blocking IO, [Dispatchers.IO]
     */
    val level: CoroutineDispatcher = Dispatchers.IO
    /**
     * Main thread dispatcher, [Dispatchers.Main]
     */
    val defaultContext: MainCoroutineDispatcher = Dispatchers.Main

    /**
     * Dispatcher backed by a cached thread pool
     */
    val dispatcher: CoroutineDispatcher = Executors.newCachedThreadPool().asCoroutineDispatcher()
}
