/*
 * Wraps the no-right content in a Material Surface sized by the caller's modifier.
 */
package app.chat2

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.text.StringResource

@Composable
fun showChatNoRight(
    modifier: Modifier,
    reason: StringResource,
) {
    Surface(modifier = modifier) {
        ChatNoRightContent(
            reason = reason
        )
    }
}
