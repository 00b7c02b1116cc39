package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.StateFlow

/**
 * A composition-local state that starts at the flow's current value and takes each later value;
 * writing it changes the local copy only (the flow keeps its own value until it emits again).
 */
@Composable
fun <T> StateFlow<T>.collectAsMutableState(): MutableState<T> {
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) {
        collect { state.value = it }
    }
    return state
}
