package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Hands the options to [onOptions] each time they change to a loaded (non-null) value. */
@Composable
fun <T : Any> ChanOptionsEffect(options: T?, onOptions: (T) -> Unit) {
    LaunchedEffect(options) {
        options?.let(onOptions)
    }
}
