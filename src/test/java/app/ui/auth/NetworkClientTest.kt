/*
 * Runs two execute calls on one NetworkClient built over a TeamSessionStore in runBlocking's
 * scope: the first sets loading and then suspends until it is cancelled, and the second must end
 * it.
 */
package app.ui.auth

import app.datasource2.TeamSessionStore
import app.store.Store
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Auth sync retries: a new sync cancels the one still running, whose loading flag is cleared. */
class NetworkClientTest {

    @Test
    fun aRetryCancelsTheRunningSyncAndClearsItsLoading() = runBlocking {
        val store = TeamSessionStore(this, Store(), Store(), Store(), Store())
        val client = NetworkClient(store)
        val started = CompletableDeferred<Unit>()
        val first = launch {
            client.execute {
                store.updateIsLoading(true)
                started.complete(Unit)
                awaitCancellation()
            }
        }
        // Awaiting started ensures that loading is already true and the first block is suspended
        // before the retry. The timeout turns a first job that never ends into a failure instead
        // of a hang.
        started.await()
        var secondRan = false
        withTimeout(5000) {
            client.execute { secondRan = true }
            first.join()
        }
        assertTrue(secondRan)
        assertFalse(store.busy.value)
    }
}
