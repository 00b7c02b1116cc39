package app.repository

import io.sentry.f5_2
import io.sentry.h3_2
import io.sentry.s0_2

/**
 * Applies the user, then each tag pair, then each extra pair to the scope.
 */
class ScopeEnricher(
    private val user: f5_2,
    private val tags: Map<String, String>,
    private val extras: Map<String, String>
) : h3_2 {
    override fun d(scope: s0_2) {
        scope.m(user)
        tags.forEach { scope.b(it.key, it.value) }
        extras.forEach { scope.j(it.key, it.value) }
    }
}
