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

    /**
     * Pauses the auth sync while its screen is paused (AuthSyncFragment.onPause): the sync running
     * stops where it is, and as a sync cannot go on from the middle, the screen's resume runs it
     * again from the start (the router's pending auth-sync is replayed to the new watcher). The
     * loading flag it set is cleared, so a screen left for good (the router moved on before the
     * sync answered) holds no route back; the view model's own state is left as it is.
     */
    suspend fun pause() = cancelAndJoin()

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
