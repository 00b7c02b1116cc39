package uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow

/** Hands each value of [flow] to [onEach] while this is composed (the latest [onEach]). */
@Composable
fun <T> CollectFlowEffect(flow: Flow<T>, onEach: suspend (T) -> Unit) {
    val block by rememberUpdatedState(onEach)
    LaunchedEffect(flow) { flow.collect { block(it) } }
}
