package app.ui.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow

/**
 * Hands every event of [events] to [onEvent] while the caller is in the composition; collecting
 * restarts only when the flow itself changes, and the latest handler is always the one called.
 */
@Composable
fun <T> ObserveEvents(events: Flow<T>, onEvent: suspend (T) -> Unit) {
    val handler = rememberUpdatedState(onEvent)
    LaunchedEffect(events) {
        events.collect { handler.value(it) }
    }
}
