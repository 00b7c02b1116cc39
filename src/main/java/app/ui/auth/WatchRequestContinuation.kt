package app.ui.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import results.Event

/** Waits [delayMillis], then posts a request event on [viewModel]. */
fun watchRequestDelay(
    delayMillis: Long,
    viewModel: DoubleAuthPnViewModel,
): suspend CoroutineScope.() -> Unit = {
    delay(delayMillis)
    viewModel.requestEvent.postValue(Event(Unit))
}
