package app.repository

import io.sentry.SentryLevel
import io.sentry.ScopeCallback
import io.sentry.IScope

/**
 * Applies the user, then each tag pair, then each extra pair to the scope.
 */
class ScopeEnricher(
    private val user: SentryLevel,
    private val tags: Map<String, String>,
    private val extras: Map<String, String>
) : ScopeCallback {
    override fun d(scope: IScope) {
        scope.m(user)
        tags.forEach { scope.b(it.key, it.value) }
        extras.forEach { scope.j(it.key, it.value) }
    }
}
