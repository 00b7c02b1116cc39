package app.ui.auth

import app.datasource2.TeamSessionStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the auth sync one at a time: a new sync cancels the one still running and waits for it to
 * end before it starts.
 */
class NetworkClient(private val sessionDataSource: TeamSessionStore) {
    private var job: Job? = null

    suspend fun execute(block: suspend () -> Unit) {
        cancelAndJoin()
        coroutineScope {
            job = launch { block() }
        }
    }

    /** A cancelled sync never clears the loading flag it set, so it is cleared here. */
    suspend fun cancelAndJoin() {
        val running = job ?: return
        job = null
        if (running.isActive) {
            running.cancelAndJoin()
            sessionDataSource.updateIsLoading(false)
        }
    }
}
