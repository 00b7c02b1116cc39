/*
 * Coroutine body that sets the flag from a count captured at construction; a count of zero or
 * below gives false.
 */
package app.ui.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Sets [flag] to whether [count] is positive. */
class StateUpdateCoroutine(
    private val count: Int,
    private val flag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flag.value = (count > 0)
    }
}
