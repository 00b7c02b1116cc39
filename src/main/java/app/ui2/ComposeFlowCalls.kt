package app.ui2

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The same as `flow.collectInLaunchedEffect(function)`, for callers that pass the flow first. */
@Composable
@SuppressLint("ComposableNaming")
fun <T> collectInLaunchedEffect(flow: Flow<T>, function: suspend CoroutineScope.(T) -> Unit) =
    flow.collectInLaunchedEffect(function)
