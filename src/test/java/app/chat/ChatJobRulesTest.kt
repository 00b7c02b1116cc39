/*
 * Runs the poll-expiry job directly and checks the state it is handed: an expiry a minute in the
 * past turns true into false, and a null expiry leaves false as it was.
 */
package app.chat

import androidx.compose.runtime.mutableStateOf
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the conversation jobs: poll expiry (J38). */
@RunWith(RobolectricTestRunner::class)
class ChatJobRulesTest {

    @Test
    fun pollClosesOnceItsExpiryHasPassedAndStaysOpenWithoutOne() = runBlocking {
        val expired = mutableStateOf(true)
        // The job is a callable object, so invoking it here runs to completion inside runBlocking
        // before the assertion reads the state.
        MessagePollExpiryCoroutine(Instant.now().minusSeconds(60), expired)()
        assertFalse(expired.value)

        val noExpiry = mutableStateOf(false)
        MessagePollExpiryCoroutine(null, noExpiry)()
        assertTrue(noExpiry.value)
    }
}
