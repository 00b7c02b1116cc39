/*
 * Builds a suspend state handler that calls onReady only for AsyncState.Ready; other states do
 * nothing.
 */
package app.prescription.documents

import kotlinx.coroutines.CoroutineScope

fun ObserveStateEffect(onReady: () -> Unit): suspend CoroutineScope.(AsyncState) -> Unit = { state ->
    when (state) {
        AsyncState.Ready -> onReady()
    }
}
