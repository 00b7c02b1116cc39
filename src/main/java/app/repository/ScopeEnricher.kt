package app.repository

import io.sentry.SentryLevel
import io.sentry.ScopeCallback
import io.sentry.IScope

/**
 * Applies the level, then each tag pair, then each extra pair to the scope.
 */
class ScopeEnricher(
    private val user: SentryLevel,
    private val tags: Map<String, String>,
    private val extras: Map<String, String>
) : ScopeCallback {
    override fun run(scope: IScope) {
        scope.setLevel(user)
        tags.forEach { scope.setTag(it.key, it.value) }
        extras.forEach { scope.setExtra(it.key, it.value) }
    }
}
