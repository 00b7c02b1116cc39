package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The jump to the newest message by the name and parameter names that JumpToBottomOverlay calls
 * it: the chat's [ShowJumpToBottom] (shown while [visible], [onClick] on a press).
 */
@Composable
fun JumpToBottomButton(
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    containerColor: Color,
    contentColor: Color,
) = ShowJumpToBottom(visible, onClick, modifier, containerColor, contentColor)
