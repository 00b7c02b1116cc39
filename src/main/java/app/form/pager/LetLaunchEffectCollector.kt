/*
 * Wraps an effect with a fixed key into a suspend function of a scope that passes that key.
 */
package app.form.pager

import kotlinx.coroutines.CoroutineScope

internal class LetLaunchEffectCollector(
    private val effect: suspend CoroutineScope.(Any?) -> Unit,
    private val key: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        effect(scope, key)
    }
}
