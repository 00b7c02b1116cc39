package mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects [effects] while in composition, handing each one to [onEffect] (the latest lambda). */
@Composable
fun <T> CollectEffects(effects: Flow<T>, onEffect: suspend CoroutineScope.(T) -> Unit) {
    val handler = rememberUpdatedState(onEffect)
    LaunchedEffect(effects) {
        effects.collect { effect -> handler.value(this, effect) }
    }
}
