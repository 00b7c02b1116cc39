package gestures

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Draws the content at the message card's [alpha]: the card hands its parts the one state that its
 * text (app.chat.ChatMessageItemContent) and its extra (app.chat.MessageCardExtraLambda) read as
 * their opacity, 1 for a message shown whole.
 */
fun Modifier.swipeTranslation(alpha: Float): Modifier =
    if (alpha == 1f) this else graphicsLayer { this.alpha = alpha }
