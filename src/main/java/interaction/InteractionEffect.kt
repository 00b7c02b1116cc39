package interaction

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState

/**
 * Runs [onInteraction] for each interaction that [interactionSource] reports (a press, a focus, a
 * drag) while this is composed; [key] restarts the listening when it changes.
 */
@Composable
fun InteractionEffect(interactionSource: InteractionSource, key: Any?, onInteraction: () -> Unit) {
    val action = rememberUpdatedState(onInteraction)
    LaunchedEffect(interactionSource, key) {
        interactionSource.interactions.collect { action.value() }
    }
}
