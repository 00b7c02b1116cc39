package app.repository

import app.api.ReportingApi
import kotlinx.coroutines.CoroutineScope
import fr.syvator.app.domain.entities.reporter.FeedBackRequest
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message
import kotlinx.coroutines.launch
import results.Outcome

/**
 * Exposes reportingApi; the scope is kept private.
 */
class RepositoryHolder(
    private val scope: CoroutineScope,
    val reportingApi: ReportingApi
): BaseRepository(0) {

    /** Sends the user's feedback form; a failure comes back as an [Outcome.OutcomeError]. */
    suspend fun sendFeedBack(request: FeedBackRequest): Outcome<Unit> = runInDispatcher {
        reportingApi.sendFeedback(request)
    }

    /**
     * Reports [message] at [level] to the reporting endpoint in the background, [data] as the
     * event's tags and [extra] as its extras; a failed report is dropped.
     */
    fun captureMessage(message: String, level: SentryLevel, data: Map<String, Any?>, extra: Map<String, Any?>) {
        val event = SentryEvent().apply {
            this.message = Message().apply { this.message = message }
            this.level = level
            data.forEach { (key, value) -> setTag(key, value.toString()) }
            extra.forEach { (key, value) -> setExtra(key, value) }
        }
        scope.launch { runInDispatcher { ReportPostCoroutine(this@RepositoryHolder, event)() } }
    }
}
