package app.chat

import androidx.compose.runtime.MutableState
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Waits until the poll expires, then marks whether it is still open. A missing expiry counts as open.
 */
class MessagePollExpiryCoroutine(private val expiry: Instant?, private val visible: MutableState<Boolean>) {
    suspend operator fun invoke() {
        val expiry = expiry
        if (expiry != null && expiry.isAfter(Instant.now())) {
            // One extra second makes sure the expiry has passed on waking. Example: 10 s left
            // means a wait of 11000 ms.
            val remaining = Duration.between(Instant.now(), expiry).plusSeconds(1).toMillis()
            delay(remaining)
        }
        val open: Boolean? = try {
            // A null expiry makes Duration.between throw, which is caught and yields null. After
            // the wait, the duration is negative, so the result is false.
            !Duration.between(Instant.now(), expiry).isNegative
        } catch (e: Exception) {
            Timber.Forest.w(e)
            null
        }
        visible.value = open ?: true
    }
}
