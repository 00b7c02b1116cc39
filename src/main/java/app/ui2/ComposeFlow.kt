/*
 * Three composable helpers collect a Flow from inside composition. Two run in a LaunchedEffect
 * keyed on the flow, so passing a different flow instance restarts collection. The third starts
 * collecting in lifecycleScope through LifecycleStartEffect each time the lifecycle starts.
 */
package app.ui2

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable

import androidx.compose.runtime.LaunchedEffect

import kotlinx.coroutines.Job

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.collectLatest

import kotlinx.coroutines.launch

import androidx.lifecycle.compose.LifecycleStartEffect

import androidx.lifecycle.lifecycleScope

@Composable
@SuppressLint("ComposableNaming")
fun <T> Flow<T>.collectInLaunchedEffect(
    function: suspend CoroutineScope.(T) -> Unit,
) {
    val flow = this
    LaunchedEffect(flow) {
        flow.collect {
            function(it)
        }
    }
}

@Composable
@SuppressLint("ComposableNaming")
fun <T> Flow<T>.collectLatestInLaunchedEffect(
    function: suspend CoroutineScope.(T) -> Unit,
) {
    val flow = this
    LaunchedEffect(flow) {
        // collectLatest cancels a function call that is still running when a newer value arrives;
        // plain collect would wait for it to finish.
        flow.collectLatest {
            function(it)
        }
    }
}

@Composable
@SuppressLint("ComposableNaming")
fun <T> Flow<T>.collectInComposition(function: suspend CoroutineScope.(T) -> Unit) {
    val source = this
    LifecycleStartEffect(source) {
        val job: Job = lifecycleScope.launch { source.collect { function(it) } }
        // The launched job goes to ScopeCancelOnDispose, whose result this effect returns as its
        // stop-or-dispose result.
        ScopeCancelOnDispose(this, job)
    }
}
