package app.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The jump-to-bottom button's content ([ShowJumpToBottom]), one shared instance.
 */
object JumpToBottomComposables {
    // An arrow pointing down, to the newest message
    val arrowDownIconLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
    }
}
