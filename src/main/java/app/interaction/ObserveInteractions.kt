package app.interaction

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import effects.InteractionListener

/**
 * Runs [onInteraction] on every interaction of [interactionSource] while composed (the professional
 * information search field moves the focus to itself on a tap): [InteractionListener] without a key.
 */
@Composable
fun ObserveInteractions(interactionSource: InteractionSource, onInteraction: () -> Unit) =
    InteractionListener(interactionSource, null, onInteraction)
