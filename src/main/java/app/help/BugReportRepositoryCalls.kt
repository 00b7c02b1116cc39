package app.help

import app.repository.RepositoryHolder
import fr.syvator.app.domain.entities.reporter.FeedBackRequest
import io.sentry.Sentry
import io.sentry.SentryLevel
import results.Outcome

/** Sends a bug report to the reporting API; a failed call comes back as an error. */
internal suspend fun RepositoryHolder.sendFeedBack(request: FeedBackRequest): Outcome<Unit> =
    apiCall { reportingApi.sendFeedback(request) }

/** Sends [message] to Sentry at [level], with [data] as tags and [extra] as extras. */
internal fun RepositoryHolder.captureMessage(
    message: String,
    level: SentryLevel,
    data: Map<String, String>,
    extra: Map<String, String>,
) {
    Sentry.captureMessage(message, level) { scope ->
        data.forEach { (key, value) -> scope.setTag(key, value) }
        extra.forEach { (key, value) -> scope.setExtra(key, value) }
    }
}
