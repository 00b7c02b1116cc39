package app.chat2

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.text.StringResource

/**
 * The no-right chat screen as ChatNoRightFragment calls it, with the view model's reason, which
 * stays null until the targeted user is loaded: a blank surface until then, afterwards the
 * screen of [showChatNoRight] with the reason as its text.
 */
@Composable
fun ChatNoRightScreen(
    modifier: Modifier,
    reason: StringResource?,
) {
    if (reason == null) {
        Surface(modifier = modifier) {}
    } else {
        showChatNoRight(modifier, reason)
    }
}
