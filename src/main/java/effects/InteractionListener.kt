package effects

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Runs [onInteraction] on every interaction [interactionSource] reports (press, focus, drag...), for as long as it stays composed. */
@Composable
fun InteractionListener(interactionSource: InteractionSource, key: Any?, onInteraction: () -> Unit) {
    LaunchedEffect(interactionSource, key) {
        interactionSource.interactions.collect { onInteraction() }
    }
}
