/*
 * Binds an effect to a fixed form and key and exposes it as a suspend function of a scope that
 * forwards both.
 */
package app.form.pager

import io.github.brarotro.kotoseform.Form
import kotlinx.coroutines.CoroutineScope

internal class LetLaunchEffectRunner(
    private val effect: suspend CoroutineScope.(Form, Any?) -> Unit,
    private val form: Form,
    private val key: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        effect(scope, form, key)
    }
}
