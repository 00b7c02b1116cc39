package effects

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Runs [function] on each value that this flow sets, while the caller stays composed (keyed on the
 * flow): a flag flow's empty value (null, as a StateFlow of events starts) is not an event, so a
 * caller that acts on each submit (MineDexPatientScreenContent's edit form) is not run at once.
 */
@Composable
@SuppressLint("ComposableNaming")
fun <T : Any> Flow<T?>.collectInLaunchedEffect(function: suspend CoroutineScope.(T) -> Unit) {
    val flow = this
    LaunchedEffect(flow) {
        flow.filterNotNull().collect { function(it) }
    }
}
