package effects

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the flow while composed, keyed on the flow; a newer value cancels the handling of the
 * previous one (collectLatest), unlike app.ui2.collectInLaunchedEffect.
 */
@Composable
@SuppressLint("ComposableNaming")
fun <T> Flow<T>.collectLatestInLaunchedEffect(block: suspend (T) -> Unit) {
    val flow = this
    LaunchedEffect(flow) {
        flow.collectLatest { block(it) }
    }
}
