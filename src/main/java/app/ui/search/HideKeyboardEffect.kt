/*
 * Coroutine body that hides the software keyboard only when the flag is true; a null controller
 * makes it do nothing.
 */
package app.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

/** Hides the software keyboard when [focusedState] is set. */
class HideKeyboardEffect(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusedState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read when the coroutine runs, not when the object is built.
        if (focusedState.value) {
            keyboardController?.hide()
        }
    }
}
