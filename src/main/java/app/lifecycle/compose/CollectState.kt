package app.lifecycle.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A state flow's value as Compose state, collected while the lifecycle is at least STARTED
 * (NewPollFragment's loading state).
 */
@Composable
fun <T> StateFlow<T>.collectState(): State<T> = collectAsStateWithLifecycle()

/**
 * A flow's latest value as Compose state, [initial] until it first emits (NewPollFragment's
 * error snackbar, null until there is one).
 */
@Composable
fun <T> Flow<T>.collectState(initial: T): State<T> = collectAsStateWithLifecycle(initial)
