package support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** Reading a view model's state from a composition. */
object ComposeStateUtils {
    /** The flow's current value, recomposing the caller whenever it changes. */
    @Composable
    fun <T> observe(flow: StateFlow<T>): State<T> = flow.collectAsState()
}
